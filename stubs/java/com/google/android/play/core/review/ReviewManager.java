// Stand-in for Play in-app review com.google.android.play.core.review.ReviewManager: the review
// request and the review flow both answer with completed, successful tasks.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return TaskCompletionSource.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d("PlayCore", "In-app review flow launched for " + activity.getPackageName());
        return TaskCompletionSource.forResult(null);
    }
}
