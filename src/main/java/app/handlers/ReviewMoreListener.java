/*
 * Holds the review screen as a load-more listener for the review adapter. It adds no behavior of
 * its own.
 */
package app.handlers;

import com.rallevik.rtxmodformcpe.ActivityReview;

import app.ui.adapter.ReviewAdapter;

public class ReviewMoreListener implements ReviewAdapter.ReviewLoadMoreListener {

    public final ActivityReview review;

    public ReviewMoreListener(ActivityReview review)
    {
        this.review=review;
    }
}
