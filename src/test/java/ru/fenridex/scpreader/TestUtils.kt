package ru.fenridex.scpreader

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.BeforeClass
import org.junit.ClassRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.interactor.article.IntroScreenInteractor
import ru.fenridex.scpreader.interactor.user.AuthInteractor
import ru.fenridex.scpreader.server.ApiServerRule
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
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

/** Runs [block] on a thread of its own and returns its result: for the databases that refuse the main thread. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().run {
    try { submit(Callable(block)).get() } finally { shutdown() }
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

        /** Test classes that run the app without this base leave its DI tree behind, built for no stand-in server. */
        @BeforeClass
        @JvmStatic
        fun resetScopesLeftBehind() = Toothpick.reset()
    }

    @After
    fun resetScopes() = Toothpick.reset()

    val app: ScpApp get() = RuntimeEnvironment.getApplication() as ScpApp

    /**
     * Starts MainActivity as a returning user (intro seen, consent given) unless told otherwise,
     * with [intent] when given (e.g. a notification's).
     */
    fun startApp(introShown: Boolean = true, personalDataAccepted: Boolean = true, intent: Intent? = null): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("INTRO_SHOWN", introShown)
            .putBoolean("PERSONAL_DATA_ACCEPTED", personalDataAccepted)
            .commit()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun MainActivity.currentScreen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /** Waits until the first-run intro has stored the about article (assets/about.json) it leads to. */
    fun waitForAboutArticle() {
        val introScreenInteractor = Toothpick.openScope("APP").getInstance(IntroScreenInteractor::class.java)
        var stored = false
        waitUntil { introScreenInteractor.getAboutArticle().subscribe({ stored = true }, {}); stored }
    }

    /**
     * Runs the app's enqueued unique work [name] at once through WorkManager's own processor, its constraints
     * and (for periodic work) its period taken as met, as work-testing's TestDriver would; returns the work's
     * info once that run ended.
     */
    fun runWork(name: String): WorkInfo {
        val workManager = WorkManagerImpl.getInstance(app)
        val specs = workManager.workDatabase.workSpecDao()
        val id = workManager.getWorkInfosForUniqueWork(name).get().single { it.state == WorkInfo.State.ENQUEUED }.id
        val before = offMain { specs.getWorkSpec(id.toString())!!.also { specs.setLastEnqueuedTime(it.id, 0) } }
        workManager.startWork(StartStopToken(WorkGenerationalId(before.id, before.generation)))
        waitUntil { offMain { specs.getWorkSpec(before.id)!! }.let { it.state.isFinished || it.periodCount > before.periodCount } }
        return workManager.getWorkInfoById(id).get()
    }

    /** Logs in through the app's own social login, as one of the stand-in server's seed users. */
    fun login(provider: ScpConstants.Social = ScpConstants.Social.GOOGLE, token: String = "seed-google-1") {
        var done = false
        Toothpick.openScope("APP").getInstance(AuthInteractor::class.java)
            .socialAuth(provider, token, ScpConstants.Language.EN)
            .subscribe({ done = true }, { throw it })
        waitUntil { done }
    }

    /**
     * Runs [block] (e.g. a scroll to a list's end) with the stand-in server stopped; true when the app then
     * shows no failed request within 2 s, i.e. it sent none.
     */
    fun sendsNoRequest(block: () -> Unit): Boolean {
        val port = api.baseUrl.substringAfterLast(':').toInt()
        api.server.stop()
        try {
            block()
            return runCatching { waitUntil(2_000) { ShadowToast.getTextOfLatestToast()?.startsWith("Failed to connect") == true } }.isFailure
        } finally {
            api.server.start(port)
        }
    }
}

/** The texts of the TextViews shown in this view and its children, e.g. of a dialog's window. */
fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** The dialog shown last, if it is still showing. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The items of a list the app fills through a ListDelegationAdapter. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.items(): List<MyListItem> = (adapter as ListDelegationAdapter<List<MyListItem>>).items.orEmpty()

/** Taps the main screen's bottom tab [menuId] and returns the tab's fragment once it shows. */
fun MainActivity.openTab(menuId: Int): Fragment {
    waitUntil { supportFragmentManager.findFragmentById(R.id.container) is MainFragment }
    val main = supportFragmentManager.findFragmentById(R.id.container) as MainFragment
    main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = menuId
    shadowOf(Looper.getMainLooper()).idle()
    return main.childFragmentManager.fragments.single { !it.isHidden }
}

/** The row shown for item [position] of this list, scrolled to and laid out. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
