/*
 * Checks the review request that follows a mass download. When the download work ends
 * successfully, the app asks whether the user likes it. Agreeing marks the request as shown, and a
 * shown request is not asked again. Declining only stores the time of the refusal. finishDownload
 * runs the work in a started app and hands back the dialog it leaves open, if any.
 */
package ru.fenridex.scpreader.monetization

import androidx.work.WorkInfo
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.service.MassDownloadWorker
import ru.fenridex.scpreader.shownDialog
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class ReviewRequestTest : MonetizationTest() {

    /** Starts the app and runs a mass download's work to its end; gives the review request it brings, if any. */
    private fun finishDownload(): MaterialDialog? {
        // The app runs first, so a screen is there to show the dialog.
        startApp()
        // Queues the mass download work with fixed arguments for an EN download.
        MassDownloadWorker.launch(1, ScpConstants.Language.EN, 0, 1)
        // Runs the queued work and requires that it ends in SUCCEEDED.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("MassDownloadWorker").state)
        waitUntil { true }
        // null when no dialog is shown.
        return shownDialog() as MaterialDialog?
    }

    @Test
    fun aFinishedMassDownloadAsksForAReview() {
        val dialog = finishDownload()!!
        assertTrue("Do you like the app?" in dialog.view.shownTexts())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Agreeing marks the request as shown.
        assertTrue(prefs.getBoolean("REVIEW_REQUEST_SHOWN", false))
    }

    @Test
    fun aDeniedRequestIsTimedNotMarkedShown() {
        val start = System.currentTimeMillis()
        // Declining is done through the negative button.
        finishDownload()!!.getActionButton(WhichButton.NEGATIVE).performClick()
        // A refusal does not mark the request as shown.
        assertFalse(prefs.getBoolean("REVIEW_REQUEST_SHOWN", false))
        // The refusal time is stored instead.
        assertTrue(prefs.getLong("REVIEW_REQUEST_DENIED_TIME", 0) >= start)
    }

    @Test
    fun aReviewIsRequestedOnlyOnce() {
        // The mark is set before the app starts.
        prefs.edit().putBoolean("REVIEW_REQUEST_SHOWN", true).commit()
        // With the mark set, the download ends with no dialog.
        assertNull(finishDownload())
    }
}
