/*
 * Contract for counting article views and a one-time review prompt. The default
 * shouldShowReviewRequest runs the completion callback and refuses once the prompt is marked
 * shown. The default showReviewRequest only records that mark.
 */
package ru.fenridex.scpreader.delegate.review

interface ReviewDelegate {
    fun getArticleShowCount(): Int
    fun incrementArticleShowCount(reviewRequestCompleteCallback: () -> Unit = {})
    fun isShown(): Boolean
    fun getRequestDeniedTime(): Long
    fun setRequestDeniedTime(timestamp: Long)
    fun setShown()

    fun shouldShowReviewRequest(completeCallback: () -> Unit = {}): Boolean {
        if (isShown()) {
            completeCallback()
            return false
        }
        return true
    }

    fun showReviewRequest(completeCallback: () -> Unit = {}) {
        setShown()
    }

    fun showReviewRequestDialog(reviewRequestCompleteCallback: () -> Unit)
}
