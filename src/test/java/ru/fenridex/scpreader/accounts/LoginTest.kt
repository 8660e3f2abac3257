/*
 * Checks the login paths through the running app: from the profile's provider buttons, from the
 * login dialog that the download limit screen opens, and a cancelled sign-in. Each button starts
 * an activity for a result, which answerSignIn builds and answers back to MainActivity. After a
 * successful login, the session must hold a user id and the server must hold that user's push
 * token, equal to the token Firebase messaging reports.
 */
package ru.fenridex.scpreader.accounts

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.fragment.category.MassDownloadFragment
import ru.fenridex.scpreader.ui.fragment.monetization.SubscriptionsBuyFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    /** Runs the sign-in stand-in the app started for a result, and hands its answer (or [resultCode]) back. */
    private fun MainActivity.answerSignIn(resultCode: Int? = null) {
        // Builds the activity named by the launched intent, sets it up so it can set its own
        // result, and then feeds that result back to MainActivity. With resultCode null, the
        // launched activity's code and intent are passed on. With RESULT_CANCELED, that code is
        // sent, and takeIf turns the intent into null.
        val request = shadowOf(this).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val standIn = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>,
            request.intent).setup().get()
        shadowOf(this).receiveResult(request.intent, resultCode ?: shadowOf(standIn).resultCode,
            shadowOf(standIn).resultIntent.takeIf { resultCode == null })
    }

    /**
     * Null while nobody is logged in.
     */
    private fun sessionUserId() = Toothpick.openScope("APP").getInstance(SessionRepository::class.java).getUserId()

    /** The app's login stored the session, and the device's push token reached the server for that user. */
    private fun assertLoggedInWithPushToken() {
        // The !! fails the test at once when no session was stored. The wait then lasts until the
        // server's token for that user under GOOGLE matches Firebase's token.
        val userId = sessionUserId()!!
        waitUntil { api.server.pushToken(userId, "GOOGLE") == FirebaseMessaging.getInstance().token.result }
    }

    @Test
    fun googleFromTheProfile() {
        val activity = startApp()
        val profile = activity.openTab(R.id.menuProfile).requireView()
        // Waiting for another provider's button ensures the logged-out layout is bound before
        // checking that loginHuaweiButton stays hidden.
        waitUntil { profile.findViewById<View>(R.id.loginVkButton).visibility == View.VISIBLE }
        assertEquals(View.GONE, profile.findViewById<View>(R.id.loginHuaweiButton).visibility)
        profile.findViewById<View>(R.id.loginGoogleButton).performClick()
        activity.answerSignIn()
        val name = profile.findViewById<TextView>(R.id.nameTextView)
        // The signed-in name must start with "Google reader", which shows the card was refilled
        // after login.
        waitUntil { name.text.startsWith("Google reader") }
        assertEquals(View.GONE, profile.findViewById<View>(R.id.loginGoogleButton).visibility)
        assertLoggedInWithPushToken()
    }

    @Test
    fun vkFromTheProfileTakesTheNameFromVk() {
        val activity = startApp()
        val profile = activity.openTab(R.id.menuProfile).requireView()
        profile.findViewById<View>(R.id.loginVkButton).performClick()
        activity.answerSignIn()
        val name = profile.findViewById<TextView>(R.id.nameTextView)
        waitUntil { name.text.isNotBlank() }
        // The name is compared exactly, so the profile must show the name returned by this
        // sign-in.
        assertEquals("Test User", name.text.toString())
        assertLoggedInWithPushToken()
    }

    @Test
    fun cancelledSignInLeavesTheUserLoggedOut() {
        val activity = startApp()
        val profile = activity.openTab(R.id.menuProfile).requireView()
        profile.findViewById<View>(R.id.loginGoogleButton).performClick()
        // A cancelled answer carries no intent.
        activity.answerSignIn(Activity.RESULT_CANCELED)
        // Checked without waiting: a cancelled sign-in must leave no session, and the login button
        // must stay on screen.
        assertNull(sessionUserId())
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.loginGoogleButton).visibility)
    }

    @Test
    fun facebookFromTheLoginDialogThenTheIncreasedLimitIsForSale() {
        val activity = startApp()
        // Reaches the download limit screen through the saved tab's mass download button.
        activity.openTab(R.id.menuSaved).requireView().findViewById<View>(R.id.massDownloadButton).performClick()
        waitUntil { activity.currentScreen() is MassDownloadFragment }
        val increaseLimit = activity.currentScreen()!!.requireView().findViewById<View>(R.id.downloadLimitIncreaseButton)
        waitUntil { increaseLimit.visibility == View.VISIBLE }
        increaseLimit.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // This time the sign-in starts from the dialog's own button instead of the profile.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.loginFacebookButton).performClick()
        activity.answerSignIn()
        // The success toast is the only sign on this screen that the login finished.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_success_message) }
        assertLoggedInWithPushToken()
        // The same button, tapped again now that a session exists, must lead to the purchase
        // screen instead of the login dialog.
        increaseLimit.performClick()
        waitUntil { activity.currentScreen() is SubscriptionsBuyFragment }
    }
}
