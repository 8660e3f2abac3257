/*
 * Checks the sync workers. After login, the work named SyncDataWorkerOneTime is stored with a 2
 * hour interval, a 30 minute flex and a connected-network constraint. Running it brings the
 * server's favourite and read marks for article 21 into the local database. The profile's sync
 * action must show a toast and run the work named SyncDataWorkerPeriodical to success.
 */
package ru.fenridex.scpreader.background

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.api.FavoriteArticleApi
import ru.fenridex.scpreader.api.ReadArticleApi
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangToArticleToLangDao
import ru.fenridex.scpreader.offMain
import ru.fenridex.scpreader.ui.fragment.user.ProfileFragment
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class SyncDataWorkerTest : AppTest() {

    /**
     * Reads the ids listed locally under category 4000000 in en, blocking for the first emission.
     */
    private fun favourites() = offMain {
        Toothpick.openScope("APP").getInstance(ArticleCategoryToLangToArticleToLangDao::class.java)
            .getArticlesByCategoryAndLang(4000000, "en").blockingFirst().map { it.id }
    }

    @Test
    fun theAppsPeriodicSyncBringsTheServersFavourites() {
        login()
        Toothpick.openScope("APP").getInstance(FavoriteArticleApi::class.java).addFavoriteArticle(21).blockingGet()
        Toothpick.openScope("APP").getInstance(ReadArticleApi::class.java).addReadArticle(21).blockingGet()
        val workManager = WorkManagerImpl.getInstance(app)
        // single() requires exactly one work under this unique name; its spec is then read from
        // WorkManager's own database by id.
        val id = workManager.getWorkInfosForUniqueWork("SyncDataWorkerOneTime").get().single().id.toString()
        val spec = offMain { workManager.workDatabase.workSpecDao().getWorkSpec(id)!! }
        assertEquals(TimeUnit.HOURS.toMillis(2), spec.intervalDuration)
        assertEquals(TimeUnit.MINUTES.toMillis(30), spec.flexDuration)
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)
        // Runs after both marks exist on the server, so the sync has them to download.
        runWork("SyncDataWorkerOneTime")
        // The sync leaves exactly article 21 in that list.
        assertEquals(listOf(21L), favourites())
        // the marks just downloaded stay stored
        offMain {
            assertNotNull(Toothpick.openScope("APP").getInstance(FavoriteArticleDao::class.java).getLocalIdByArticleToLangId(21))
            assertNotNull(Toothpick.openScope("APP").getInstance(ReadArticleDao::class.java).getLocalIdByArticleToLangId(21))
        }
    }

    @Test
    fun syncNowInTheProfileRunsTheOneTimeSync() {
        // Clears earlier work under this name, so the SUCCEEDED state below comes from the tap.
        WorkManager.getInstance(app).cancelUniqueWork("SyncDataWorkerPeriodical").result.get()
        login()
        val profile = startApp().openTab(R.id.menuProfile) as ProfileFragment
        // Calls the presenter directly instead of clicking a view.
        profile.presenter.onSyncDataClicked()
        assertEquals(app.getString(R.string.sync_data), ShadowToast.getTextOfLatestToast())
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("SyncDataWorkerPeriodical").state)
    }
}
