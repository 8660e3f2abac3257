/*
 * Checks the profile screen for a signed-in user: the user card with level, score and premium
 * state, editing the name and avatar through a dialog, and logout. Helpers fetch instances from
 * the APP Toothpick scope, read view texts by id and confirm MaterialDialogs with their positive
 * button. Database reads and writes go through offMain, keeping them off the main thread the UI
 * runs on.
 */
package ru.fenridex.scpreader.accounts

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.api.FavoriteArticleApi
import ru.fenridex.scpreader.api.MonetizationApi
import ru.fenridex.scpreader.db.dao.UserDao
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.offMain
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * Every call opens the APP scope, so tests get the same singletons the running app uses.
     */
    private fun <T> get(type: Class<T>): T = Toothpick.openScope("APP").getInstance(type)

    private fun openProfile(): View = startApp().openTab(R.id.menuProfile).requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Presses the positive action, which is how each dialog here is confirmed.
     */
    private fun MaterialDialog.confirm() = getActionButton(WhichButton.POSITIVE).performClick()

    @Test
    fun theUserCardShowsLevelScoreAndPremium() {
        login()
        get(MonetizationApi::class.java).applyPurchase("GOOGLE", "SUBS", "full_1_month_04072021", null, "purchase-1", null)
            .blockingGet()
        val profile = openProfile()
        // The subscriptions button appears only once premium data has arrived, so it is the signal
        // that the card is fully bound.
        waitUntil { profile.findViewById<View>(R.id.subscriptionsDetailsButton).visibility == View.VISIBLE }
        assertEquals("Night Archivist", profile.text(R.id.nameTextView))
        // For this user the card shows level 4, a score of "1800 / 2000" and a bar progress of
        // 800. Because premium is active, the activate button is gone and the label starts with
        // "Premium: until ".
        assertEquals("4", profile.text(R.id.levelTextView))
        assertEquals("1800 / 2000", profile.text(R.id.scoreTextView))
        assertEquals(800, profile.findViewById<ProgressBar>(R.id.scoreProgressBar).progress)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.activatePremiumButton).visibility)
        assertTrue(profile.text(R.id.subscriptionsLabelTextView).startsWith("Premium: until "))
    }

    @Test
    fun editingTheAccountRefusesABlankName() {
        // Logs in as the account that later reads back as user 4 from UserDao.
        login(token = "seed-google-4")
        val profile = openProfile()
        waitUntil { profile.text(R.id.nameTextView) == "New Reader" }
        // Each call reopens the edit dialog from the profile and works on the latest dialog shown,
        // so the helper can run twice.
        fun edit(name: String) {
            profile.findViewById<View>(R.id.editAccountTextView).performClick()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.findViewById<EditText>(R.id.nameEditText).setText(name)
            dialog.findViewById<EditText>(R.id.avatarUrlEditText).setText("https://files.example/avatars/new.png")
            dialog.confirm()
        }
        // A single space is blank, so the save is refused with a toast.
        edit(" ")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Name must not be empty" }
        edit("Day Archivist")
        waitUntil { profile.text(R.id.nameTextView) == "Day Archivist" }
        // The avatar URL is checked in the local user row for id 4, since the card shows no URL
        // text.
        assertEquals("https://files.example/avatars/new.png", offMain { get(UserDao::class.java).getByIdSync(4)!!.avatar })
    }

    @Test
    fun logoutClearsTheLocalMarksAndTheServerSession() {
        login()
        get(FavoriteArticleApi::class.java).addFavoriteArticle(21).blockingGet()
        // The flag is set in the completion callback, and waitUntil holds the test until the sync
        // has finished.
        var synced = false
        get(ArticleInteractor::class.java).syncArticlesUserData().subscribe { synced = true }
        waitUntil { synced }
        // Marks article 21 favourite and read locally, so logout has local marks to clear.
        offMain {
            get(FavoriteArticleDao::class.java).markArticleToLangAsFavorite(21, true)
            get(ReadArticleDao::class.java).markArticleToLangAsRead(21, true)
        }
        val profile = openProfile()
        waitUntil { profile.text(R.id.nameTextView) == "Night Archivist" }
        profile.findViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).confirm()
        waitUntil { profile.findViewById<View>(R.id.loginGoogleButton).visibility == View.VISIBLE }
        assertNull(get(SessionRepository::class.java).getUserId())
        // After logout, the server must have no push token left for user 1.
        assertNull(api.server.pushToken(1, "GOOGLE"))
        // Both local marks for article 21 must be gone.
        assertNull(offMain { get(FavoriteArticleDao::class.java).getLocalIdByArticleToLangId(21) })
        assertNull(offMain { get(ReadArticleDao::class.java).getLocalIdByArticleToLangId(21) })
    }
}
