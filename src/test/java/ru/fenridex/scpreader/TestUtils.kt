package ru.fenridex.scpreader

import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.ClassRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.fenridex.scpreader.interactor.user.AuthInteractor
import ru.fenridex.scpreader.server.ApiServerRule
import ru.fenridex.scpreader.ui.activity.MainActivity
import toothpick.Toothpick

/**
 * Runs the main looper until [condition] holds: the app's work runs on RxJava's io threads, Room's
 * executors and the stand-in server, and reports back through the main thread.
 */
fun waitUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMillis ms")
        Thread.sleep(20)
    }
}

/** Taps the row showing [text] in the list of the popup shown last (the language and theme choosers). */
fun choosePopupRow(text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    val adapter = list.adapter!!
    (0 until adapter.itemCount)
        .map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { row -> adapter.bindViewHolder(row, it) }.itemView }
        .single { row -> ArrayList<android.view.View>().also { row.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        .performClick()
}

/**
 * Base of the tests that run the app: the stand-in server for the class (set before the app is
 * created, as the app reads the server setting when it builds its clients) and a fresh DI tree for
 * every test, since Toothpick's scopes are static.
 */
abstract class AppTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val api = ApiServerRule()
    }

    @After
    fun resetScopes() = Toothpick.reset()

    val app: ScpApp get() = RuntimeEnvironment.getApplication() as ScpApp

    /** Starts MainActivity as a returning user (intro seen, consent given) unless told otherwise. */
    fun startApp(introShown: Boolean = true, personalDataAccepted: Boolean = true): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("INTRO_SHOWN", introShown)
            .putBoolean("PERSONAL_DATA_ACCEPTED", personalDataAccepted)
            .commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun MainActivity.currentScreen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /** Logs in through the app's own social login, as one of the stand-in server's seed users. */
    fun login(provider: ScpConstants.Social = ScpConstants.Social.GOOGLE, token: String = "seed-google-1") {
        var done = false
        Toothpick.openScope("APP").getInstance(AuthInteractor::class.java)
            .socialAuth(provider, token, ScpConstants.Language.EN)
            .subscribe({ done = true }, { throw it })
        waitUntil { done }
    }
}
