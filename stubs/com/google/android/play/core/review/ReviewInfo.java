// Stand-in for Play In-App Review's ticket (com.google.android.play.core.review.ReviewInfo): an opaque token from
// requestReviewFlow, handed back to launchReviewFlow.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
