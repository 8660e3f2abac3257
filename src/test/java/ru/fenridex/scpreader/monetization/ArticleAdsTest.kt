/*
 * Checks where and when ads appear while an article is read. Native ads are placed in the text
 * once the initial period is over and no reward is running. The banner is used when native ads are
 * turned off. An interstitial comes before a linked article at most once an hour. A user with a
 * subscription sees none of them. openArticle sets the first launch time and the ad type, waits
 * for native ads, then opens the article. tapLink follows the first link, and the interstitial's
 * timing is read back from the shared preferences.
 */
package ru.fenridex.scpreader.monetization

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.Screens.ArticleScreen
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.NativeAdsViewModel
import ru.fenridex.scpreader.ui.fragment.article.ArticleFragment
import ru.fenridex.scpreader.items
import ru.fenridex.scpreader.row
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class ArticleAdsTest : MonetizationTest() {

    /**
     * One hour in milliseconds, the unit the timing preferences are compared in.
     */
    private val hour = 3600_000L

    /** Opens the article once the native ads are loaded, with ads in article lists and the first launch [daysAgo]. */
    private fun MainActivity.openArticle(url: String, daysAgo: Int = 4, native: Boolean = true): ArticleFragment {
        // Moves the first launch daysAgo days back. The default of 4 days lets ads show; the test
        // at 2 days expects none. commit writes before the app reads it.
        prefs.edit().putLong("FIRST_LAUNCH_TIME", System.currentTimeMillis() - daysAgo * 24 * hour).commit()
        // native true sets native ads; false sets the banner.
        instance<SettingsInteractor>().setBannerInsteadOfNative(!native)
        // Waits until three native ads are loaded, so the article is built with them on hand.
        waitUntil { instance<ScpAdsInteractor>().getNativeAds().size == 3 }
        // Returns once the article's list has items.
        return open<ArticleFragment>(ArticleScreen(url)).also { article -> waitUntil { article.list.items().isNotEmpty() } }
    }

    /**
     * The article's list; items() and row() read its adapter items and row views.
     */
    private val ArticleFragment.list get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** Taps the first link in the article's text. */
    private fun ArticleFragment.tapLink() {
        // The position of the first text part whose HTML holds a link.
        val position = list.items().indexOfFirst { (it as? TextPartViewModel)?.textPart?.data?.contains("href=") == true }
        // The text view of that row, whose text carries the link spans.
        val text = list.row(position).findViewById<TextView>(R.id.textTextView)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).first().onClick(text)
    }

    /**
     * The relative URL from the arguments of the article on screen, or null when the screen is not
     * an article.
     */
    private fun MainActivity.openedArticle() = (currentScreen() as? ArticleFragment)?.requireArguments()?.getString("ARG_URL_RELATIVE")

    @Test
    fun nativeAdsAreShownInTheArticleAfterTheInitialPeriod() {
        val article = startApp().openArticle("/object-103")
        // A native ad takes list position 5 of this article.
        assertTrue(article.list.items()[5] is NativeAdsViewModel)
        assertTrue("Advertisement" in article.requireView().shownTexts())
        // Only one ad type is shown at a time: with native ads the banner stays hidden.
        assertFalse(article.requireView().findViewById<View>(R.id.mopubBanner).isShown)
    }

    @Test
    fun noNativeAdsInTheInitialPeriod() {
        assertFalse(startApp().openArticle("/object-103", daysAgo = 2).list.items().any { it is NativeAdsViewModel })
    }

    @Test
    fun noNativeAdsWhileARewardLasts() {
        // A last ad time three hours ahead, as a reward leaves it, holds native ads back until
        // then.
        prefs.edit().putLong("LAST_TIME_BANNER_OR_NATIVE_SHOWN", System.currentTimeMillis() + 3 * hour).commit()
        assertFalse(startApp().openArticle("/object-103").list.items().any { it is NativeAdsViewModel })
    }

    @Test
    fun anInterstitialPrecedesALinkedArticleAtMostHourly() {
        val activity = startApp()
        // Last interstitial two hours ago, more than the hour, so the next link may show one.
        prefs.edit().putLong("LAST_TIME_INTERSTITIAL_SHOWN", System.currentTimeMillis() - 2 * hour).commit()
        // Banner instead of native, so the banner is checked at the same time.
        val article = activity.openArticle("/object-101", native = false)
        val banner = article.requireView().findViewById<View>(R.id.mopubBanner)
        assertTrue(banner.isShown)
        waitUntil { "Advertisement" in banner.shownTexts() }
        val start = System.currentTimeMillis()
        article.tapLink()
        waitUntil { activity.openedArticle() == "/object-102" }
        val shown = prefs.getLong("LAST_TIME_INTERSTITIAL_SHOWN", 0)
        // The interstitial was shown on the first tap and its time saved.
        assertTrue(shown >= start)

        activity.onBackPressed()
        waitUntil { activity.currentScreen() === article }
        article.tapLink()
        waitUntil { activity.openedArticle() == "/object-102" }
        // A second tap within the hour opens the article without another interstitial, so the
        // saved time is unchanged.
        assertEquals(shown, prefs.getLong("LAST_TIME_INTERSTITIAL_SHOWN", 0))

        // Moves the saved time two hours back, so the hour has passed again.
        prefs.edit().putLong("LAST_TIME_INTERSTITIAL_SHOWN", start - 2 * hour).commit()
        activity.onBackPressed()
        waitUntil { activity.currentScreen() === article }
        article.tapLink()
        waitUntil { activity.openedArticle() == "/object-102" }
        // The third tap shows an interstitial again.
        assertTrue(prefs.getLong("LAST_TIME_INTERSTITIAL_SHOWN", 0) >= start)
    }

    @Test
    fun usersWithoutAdsSeeNoAds() {
        // Logs in with a subscription before the app starts.
        loginWithSubscription("ad-free")
        prefs.edit().putLong("LAST_TIME_INTERSTITIAL_SHOWN", System.currentTimeMillis() - 2 * hour).commit()
        val activity = startApp()
        // No native ads in the article, even after the initial period.
        assertFalse(activity.openArticle("/object-103").list.items().any { it is NativeAdsViewModel })
        activity.openArticle("/object-101").tapLink()
        waitUntil { activity.openedArticle() == "/object-102" }
        // The interstitial time is still the one set two hours ago: no interstitial was shown.
        assertTrue(prefs.getLong("LAST_TIME_INTERSTITIAL_SHOWN", 0) < System.currentTimeMillis() - hour)
    }
}
