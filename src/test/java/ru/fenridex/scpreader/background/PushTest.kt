/*
 * Checks how ScpFirebaseMessagingService handles pushes. MESSAGE data is posted as a notification
 * whose tap opens the news screen and marks that message read. NEW_ARTICLES is posted only when
 * the preference allows it, and its tap opens the category list. SUBSCRIPTION_EVENT and a new
 * token each hand off to a named worker. push builds a RemoteMessage from key and value pairs and
 * delivers it to one service instance, and tap starts the activity from the intent held by a
 * notification.
 */
package ru.fenridex.scpreader.background

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import androidx.core.os.bundleOf
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.WorkInfo
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.api.MonetizationApi
import ru.fenridex.scpreader.db.dao.UserDao
import ru.fenridex.scpreader.offMain
import ru.fenridex.scpreader.repository.news.AppNewsRepository
import ru.fenridex.scpreader.service.ScpFirebaseMessagingService
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.fragment.category.CategoryArticlesFragment
import ru.fenridex.scpreader.ui.fragment.news.AppNewsFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    /**
     * Lazy, so one service instance is created per test, and only when it is first used.
     */
    private val service by lazy { Robolectric.buildService(ScpFirebaseMessagingService::class.java).create().get() }

    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(bundleOf(*data)))

    /** Taps the notification: starts the activity its content intent holds. */
    private fun tap(notification: Notification): MainActivity = startApp(intent = shadowOf(notification.contentIntent).savedIntent)

    @Test
    fun aMessageIsNotifiedAndItsTapOpensTheNewsMarkedRead() {
        // Has no id, so it must be dropped; single() below proves only the next message was
        // posted.
        push("type" to "MESSAGE", "title" to "No id", "message" to "dropped")
        push("id" to "7", "type" to "MESSAGE", "title" to "Reading club", "message" to "Join us", "updated" to "2024-05-20T08:30:00.000")
        val notification = notifications().single()
        assertEquals("Reading club", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Join us", notification.extras.getString(Notification.EXTRA_TEXT))
        // A later message arrives before the tap, so the tap must still open and mark news 7, not
        // the newest one.
        push("id" to "8", "type" to "MESSAGE", "title" to "Later", "message" to "Newer")
        val activity = tap(notification)
        waitUntil { activity.currentScreen() is AppNewsFragment }
        // Only id 7 is marked read by the tap.
        assertEquals(listOf(7L), Toothpick.openScope("APP").getInstance(AppNewsRepository::class.java).getReadAppNewsIds())
        // The back stack depth after the tap is recorded so it can be compared after recreation.
        val stacked = activity.supportFragmentManager.backStackEntryCount
        // recreated (as on a rotation), the screen does not open the news a second time
        activity.recreate()
        val resumed = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) }
        // recreate makes a new instance, so the test waits until a resumed activity exists that is
        // not the old one.
        waitUntil { resumed().isNotEmpty() && activity !in resumed() }
        val recreated = resumed().single() as MainActivity
        waitUntil { recreated.currentScreen() is AppNewsFragment }
        // An equal depth shows the recreated activity did not push the news screen a second time.
        assertEquals(stacked, recreated.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun newArticlesAreNotifiedOnlyWhenEnabledAndOpenTheRecentList() {
        // Holds two articles, whose titles the notification lists in the order given.
        val newArticles = """{"langId":"en","newArticles":[{"id":61,"title":"Object 330"},{"id":51,"title":"Object 215"}]}"""
        val pushNew = { push("id" to "8", "type" to "NEW_ARTICLES", "title" to "", "message" to newArticles) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // commit writes synchronously, so the service reads the new value on the next push.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("NEW_ARTICLES_NOTIFICATIONS_ENABLED", false).commit()
        pushNew()
        assertTrue(notifications().isEmpty())
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("NEW_ARTICLES_NOTIFICATIONS_ENABLED", true).commit()
        pushNew()
        val notification = notifications().single()
        // The title comes from a string resource, because the push's own title is empty.
        assertEquals(app.getString(R.string.new_articles_push_title), notification.extras.getString(Notification.EXTRA_TITLE))
        // Titles are joined with a newline in message order: "Object 330\nObject 215".
        assertEquals("Object 330\nObject 215", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        val activity = tap(notification)
        waitUntil { activity.currentScreen() is CategoryArticlesFragment }
    }

    @Test
    fun aSubscriptionEventUpdatesTheUserThroughItsWorker() {
        login()
        Toothpick.openScope("APP").getInstance(MonetizationApi::class.java)
            .applyPurchase("GOOGLE", "SUBS", "full_1_month_04072021", null, "purchase-1", null).blockingGet()
        push("id" to "9", "type" to "SUBSCRIPTION_EVENT", "title" to "Subscription active", "message" to "Premium")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("UpdateUserWorker").state)
        // After the worker runs, user 1's stored row has offlineLimitDisabled set.
        assertTrue(offMain { Toothpick.openScope("APP").getInstance(UserDao::class.java).getByIdSync(1)!!.offlineLimitDisabled })
    }

    @Test
    fun aNewTokenIsUploadedThroughItsWorker() {
        login()
        service.onNewToken("renewed-token")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushTokenUploadWorker").state)
        // The worker uploads the renewed token for user 1 under GOOGLE.
        assertEquals("renewed-token", api.server.pushToken(1, "GOOGLE"))
    }
}
