package app.handlers;

import com.rallevik.rtxmodformcpe.ActivityReview;

import app.ui.adapter.ReviewAdapter;

public class ReviewItemListener implements ReviewAdapter.ReviewLoadMoreListener {

    public final ActivityReview review;

    public ReviewItemListener(ActivityReview review)
    {
        this.review=review;
    }
}
