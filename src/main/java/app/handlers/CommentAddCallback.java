/*
 * Passes the outcome of a Retrofit request that adds a comment back to the review screen through
 * ActivityReview.handleAddResponse, as the response body or null.
 */
package app.handlers;

import android.util.Log;

import com.rallevik.rtxmodformcpe.ActivityReview;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCommentAdd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAddCallback implements Callback<ResponseCommentAdd> {
    private final ActivityReview review;

    public CommentAddCallback(ActivityReview review) {
        this.review = review;
    }

    @Override
    public void onFailure(Call<ResponseCommentAdd> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // A cancelled call reports nothing, and any other failure arrives as a null response.
        if (!call.isCanceled()) ActivityReview.handleAddResponse(review, null);
    }

    @Override
    public void onResponse(Call<ResponseCommentAdd> call, Response<ResponseCommentAdd> response) {
        // Retrofit's body() is null for non-2xx replies, so an HTTP error also reaches
        // handleAddResponse as null.
        ResponseCommentAdd resp = response.body();
        ActivityReview.handleAddResponse(review, resp);
    }
}
