/*
 * Checks the intro pager shown on a first launch: moving through its pages, its Continue and Skip
 * endings, and that both store INTRO_SHOWN. startApp(introShown = false) makes the intro appear.
 * Each test waits for the about article through waitForAboutArticle before leaving the intro, then
 * expects an ArticleFragment as the current screen.
 */
package ru.fenridex.scpreader.ui

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.fragment.article.ArticleFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class IntroTest : AppTest() {

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder is null
     * until the current page is laid out, so the !! throws if called too early.
     */
    private fun MainActivity.pageTitle(): String {
        val pager = findViewById<ViewPager2>(R.id.viewPager)
        val list = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val holder = list.findViewHolderForAdapterPosition(pager.currentItem)!!
        return holder.itemView.findViewById<TextView>(R.id.titleTextView).text.toString()
    }

    @Test
    fun pagesLeadToContinueWhichOpensTheAboutArticleOverTheMainScreen() {
        val activity = startApp(introShown = false)
        // The first page hides Back and Continue.
        waitUntil { activity.findViewById<View>(R.id.viewPager) != null && activity.pageTitle() == "Welcome" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.backButton).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.continueButton).visibility)
        // Two taps on Next reach the "Keep track" page, where Next hides.
        activity.findViewById<View>(R.id.nextButton).performClick()
        activity.findViewById<View>(R.id.nextButton).performClick()
        waitUntil { activity.pageTitle() == "Keep track" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nextButton).visibility)
        waitForAboutArticle()
        activity.findViewById<View>(R.id.continueButton).performClick()
        waitUntil { activity.currentScreen() is ArticleFragment }
        // Back from the about article leads to the main screen, so the intro is gone.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentScreen() is MainFragment }
        // The default of false makes this fail if the flag was never written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("INTRO_SHOWN", false))
    }

    @Test
    fun skipEndsTheIntroForGood() {
        val activity = startApp(introShown = false)
        waitUntil { activity.findViewById<View>(R.id.skipButton) != null }
        waitForAboutArticle()
        activity.findViewById<View>(R.id.skipButton).performClick()
        // the about article opens over the main screen, which it replaces in the container
        waitUntil { activity.currentScreen() is ArticleFragment }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("INTRO_SHOWN", false))
    }
}
