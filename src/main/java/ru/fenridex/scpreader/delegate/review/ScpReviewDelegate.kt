/*
 * Keeps review-prompt state in shared preferences and decides when to ask for a review. Each
 * incrementArticleShowCount call raises the stored article counter. When enough articles, enough
 * days since first launch and enough days since the last refusal have built up, it goes to
 * showReviewRequestDialog; otherwise it only runs the completion callback. The dialog needs an
 * activity, which the lifecycle callbacks attach on create and clear on destroy, so the delegate
 * must observe that activity's lifecycle.
 */
package ru.fenridex.scpreader.delegate.review

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.joda.time.Duration
import ru.fenridex.scpreader.repository.settings.SettingsRepository
import ru.fenridex.scpreader.ui.util.DialogUtils
import timber.log.Timber

abstract class ScpReviewDelegate(
    private val sharedPreferences: SharedPreferences,
    private val settingsRepository: SettingsRepository,
    private val dialogUtils: DialogUtils
) : ReviewDelegate, DefaultLifecycleObserver {

    companion object {
        const val MIN_NUM_OF_SHOWN_ARTICLES_TO_REQUEST_REVIEW: Int = 10
        const val MIN_NUM_OF_DAYS_FROM_FIRST_LAUNCH_TO_REQUEST_REVIEW: Int = 3

        private const val KEY_ARTICLES_SHOWN_COUNT = "ARTICLES_SHOWN_COUNT"
        private const val KEY_REVIEW_REQUEST_SHOWN = "REVIEW_REQUEST_SHOWN"
        private const val KEY_REVIEW_REQUEST_DENIED_TIME = "REVIEW_REQUEST_DENIED_TIME"
    }

    /**
     * Set only between onCreate and onDestroy of the observed owner.
     */
    protected var activity: Activity? = null

    override fun getArticleShowCount(): Int {
        return sharedPreferences.getInt(KEY_ARTICLES_SHOWN_COUNT, 0)
    }

    override fun getRequestDeniedTime(): Long {
        return sharedPreferences.getLong(KEY_REVIEW_REQUEST_DENIED_TIME, 0L)
    }

    override fun setRequestDeniedTime(timestamp: Long) {
        sharedPreferences.edit {
            putLong(KEY_REVIEW_REQUEST_DENIED_TIME, timestamp)
        }
    }

    override fun isShown(): Boolean = sharedPreferences.getBoolean(KEY_REVIEW_REQUEST_SHOWN, false)

    override fun setShown() {
        sharedPreferences.edit {
            putBoolean(KEY_REVIEW_REQUEST_SHOWN, true)
        }
    }

    override fun incrementArticleShowCount(reviewRequestCompleteCallback: () -> Unit) {
        // The counter is read, incremented and written before the checks, so the tenth call sees
        // 10 and meets the threshold.
        val articlesShownCount = getArticleShowCount() + 1
        sharedPreferences.edit {
            putInt(KEY_ARTICLES_SHOWN_COUNT, articlesShownCount)
        }

        val hasShownArticlesEnough = articlesShownCount >= MIN_NUM_OF_SHOWN_ARTICLES_TO_REQUEST_REVIEW
        val durationFromFirstLaunch = Duration.millis(System.currentTimeMillis() - settingsRepository.getFirstLaunchTime())
        // standardDays truncates: 71 hours since first launch gives 2 days, short of the 3-day
        // minimum.
        val durationFromFirstLaunchStandardDays = durationFromFirstLaunch.standardDays.toInt()
        val hasFirstLaunchLongAgo = durationFromFirstLaunchStandardDays >= MIN_NUM_OF_DAYS_FROM_FIRST_LAUNCH_TO_REQUEST_REVIEW
        // With no stored refusal, the default 0 measures from the epoch, so this check passes;
        // after a refusal, prompts wait the same 3 days.
        val durationFromRequestDenial = Duration.millis(System.currentTimeMillis() - getRequestDeniedTime())
        val durationFromRequestDenialStandardDays = durationFromRequestDenial.standardDays.toInt()
        val hasDenialLongAgo = durationFromRequestDenialStandardDays >= MIN_NUM_OF_DAYS_FROM_FIRST_LAUNCH_TO_REQUEST_REVIEW
        if (hasShownArticlesEnough && hasFirstLaunchLongAgo && hasDenialLongAgo) {
            showReviewRequestDialog(reviewRequestCompleteCallback)
        } else {
            reviewRequestCompleteCallback()
        }
    }

    override fun showReviewRequestDialog(reviewRequestCompleteCallback: () -> Unit) {
        // Stops here, after running the callback, once the prompt has already been marked shown.
        if (!shouldShowReviewRequest(reviewRequestCompleteCallback)) {
            return
        }
        activity?.let {
            // Accepting hands off to showReviewRequest. Declining records the refusal time, which
            // restarts the 3-day wait, and then completes.
            dialogUtils.showReviewRequestDialog(it, {
                showReviewRequest(reviewRequestCompleteCallback)
            }, {
                setRequestDeniedTime(System.currentTimeMillis())
                reviewRequestCompleteCallback()
            })
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("onCreate")
        super.onCreate(owner)
        this.activity = owner as Activity?
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("onDestroy")
        super.onDestroy(owner)
        this.activity = null
    }
}
