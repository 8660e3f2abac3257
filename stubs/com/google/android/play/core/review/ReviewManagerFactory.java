// Stand-in for Play In-App Review's factory (com.google.android.play.core.review.ReviewManagerFactory): there is no
// Play Store here, so the manager it makes completes both flows without showing anything.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
