package ru.fenridex.scpreader.monetization

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase
import ru.fenridex.scpreader.shownDialog
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class ReviewRequestTest : MonetizationTest() {

    /** Starts the app and finishes a mass download; gives the review request it brings, if any. */
    private fun finishDownload(): MaterialDialog? {
        startApp()
        instance<DownloadArticleUseCase>().setDownloadFinished(true)
        waitUntil { true }
        return shownDialog() as MaterialDialog?
    }

    @Test
    fun aFinishedMassDownloadAsksForAReview() {
        val dialog = finishDownload()!!
        assertTrue("Do you like the app?" in dialog.view.shownTexts())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(prefs.getBoolean("REVIEW_REQUEST_SHOWN", false))
    }

    @Test
    fun aDeniedRequestIsTimedNotMarkedShown() {
        val start = System.currentTimeMillis()
        finishDownload()!!.getActionButton(WhichButton.NEGATIVE).performClick()
        assertFalse(prefs.getBoolean("REVIEW_REQUEST_SHOWN", false))
        assertTrue(prefs.getLong("REVIEW_REQUEST_DENIED_TIME", 0) >= start)
    }

    @Test
    fun aReviewIsRequestedOnlyOnce() {
        prefs.edit().putBoolean("REVIEW_REQUEST_SHOWN", true).commit()
        assertNull(finishDownload())
    }
}
