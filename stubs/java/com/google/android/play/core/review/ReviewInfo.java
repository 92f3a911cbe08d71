// Stand-in for Play in-app review com.google.android.play.core.review.ReviewInfo: a granted review request.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
