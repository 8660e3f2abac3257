/*
 * Checks mass download from the saved tab: the screen lists three categories with their article
 * counts and a limit of 10. The test narrows the range of the first category and starts the
 * download. Nothing is enqueued until the notification permission is granted; then the
 * MassDownloadWorker run succeeds. The text parts saved afterwards for articles 11, 21 and 31 read
 * 1, 1 and 0. A download channel exists, but no notification remains posted.
 */
package ru.fenridex.scpreader.background

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao
import ru.fenridex.scpreader.offMain
import ru.fenridex.scpreader.ui.fragment.category.MassDownloadFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class MassDownloadTest : AppTest() {

    @Test
    fun theChosenRangeOfACategoryIsDownloaded() {
        // Clears any earlier download work, so the enqueue checks below see only what this screen
        // starts.
        WorkManager.getInstance(app).cancelUniqueWork("MassDownloadWorker").result.get()
        val activity = startApp()
        activity.openTab(R.id.menuSaved).requireView().findViewById<View>(R.id.massDownloadButton).performClick()
        waitUntil { activity.currentScreen() is MassDownloadFragment }
        val screen = activity.currentScreen()!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val row = { i: Int -> list.getChildAt(i) }
        // Each row reads as title, a space, then count, for example "SCP Series I 3".
        val rows = { (0 until list.childCount).map { row(it).findViewById<TextView>(R.id.titleTextView).text.toString() +
            " " + row(it).findViewById<TextView>(R.id.articlesCountTextView).text } }
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("SCP Series I 3", "SCP Series II 2", "SCP Series III 1"), rows())
        assertEquals(app.getString(R.string.download_limit, 10), screen.findViewById<TextView>(R.id.downloadLimitTextView).text)

        // Tapping the title expands the row's range controls.
        row(0).findViewById<View>(R.id.titleView).performClick()
        waitUntil { row(0).findViewById<View>(R.id.rangeView).visibility == View.VISIBLE }
        // One step off the end and a start step up then back down cancel out on the start, so the
        // range reads 0 to 2.
        row(0).findViewById<View>(R.id.endMinusView).performClick()
        row(0).findViewById<View>(R.id.startPlusView).performClick()
        row(0).findViewById<View>(R.id.startMinusView).performClick()
        assertEquals(app.getString(R.string.download_range, 0, 2), row(0).findViewById<TextView>(R.id.selectedRangeTextView).text)
        val download = screen.findViewById<View>(R.id.downloadButton)
        // without the notification permission the app asks for it first
        download.performClick()
        // The first tap only asks for the permission, so nothing may be enqueued yet.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("MassDownloadWorker").get().none { it.state == WorkInfo.State.ENQUEUED })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        download.performClick()

        // runWork drives the enqueued worker to the end and returns its final state.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("MassDownloadWorker").state)
        val texts = Toothpick.openScope("APP").getInstance(TextPartDao::class.java)
        // isTextPartsSavedInDb gives 1 for articles 11 and 21 and 0 for article 31.
        assertEquals(listOf(1, 1, 0), offMain { listOf(11L, 21L, 31L).map { texts.isTextPartsSavedInDb(it) } })
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notifications.getNotificationChannel("DOWNLOAD_ARTICLES_CHANNEL_ID"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
