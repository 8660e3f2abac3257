/*
 * Concrete review delegate that, once the user accepts the in-app dialog, marks the prompt shown
 * and runs the Google Play in-app review flow. It requests review info asynchronously, then
 * launches the flow on the attached activity. It calls the completion callback once on each path:
 * after the flow finishes, or right away if the request failed or no activity is attached.
 */
package ru.fenridex.scpreader.delegate.review

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Inject
import ru.fenridex.scpreader.repository.settings.SettingsRepository
import ru.fenridex.scpreader.ui.util.DialogUtils
import timber.log.Timber

class ScpReviewDelegateImpl @Inject constructor(
    context: Context,
    sharedPreferences: SharedPreferences,
    settingsRepository: SettingsRepository,
    dialogUtils: DialogUtils
) : ScpReviewDelegate(sharedPreferences, settingsRepository, dialogUtils) {

    /**
     * Created from the injected context when the delegate is constructed.
     */
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    override fun showReviewRequest(completeCallback: () -> Unit) {
        // Marks the prompt shown before the request, so it is not offered again even if the flow
        // fails.
        super.showReviewRequest(completeCallback)
        Timber.d("showReviewRequest called!")
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                Timber.d("showReviewRequest task successful: ${request.result}")
                val reviewInfo = request.result
                val currentActivity = activity
                if (currentActivity != null) {
                    val flow = reviewManager.launchReviewFlow(currentActivity, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        if (flow.isSuccessful) {
                            Timber.d("Review task is successful!")
                        } else {
                            Timber.e(flow.exception, "Review task failed!")
                        }
                        completeCallback()
                    }
                    // Skips the callback below; the flow listener calls it instead.
                    return@addOnCompleteListener
                } else {
                    Timber.wtf("Activity is null for some unknown reason...")
                }
            } else {
                // There was some problem, continue regardless of the result.
                Timber.e(request.exception, "Error while request review")
            }
            completeCallback()
        }
    }
}
