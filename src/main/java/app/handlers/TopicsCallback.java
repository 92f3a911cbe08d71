/*
 * Fills the category picker with topics returned by the server. On success it hides the progress
 * view and gives one copied list to the adapter as both the full and the displayed topics, then
 * refreshes it. On an unsuccessful reply or a failed call it posts FailureToastRunnable to run one
 * second later.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;
import com.rallevik.rtxmodformcpe.connection.response.ResponseTopic;

import java.util.ArrayList;

import app.ui.adapter.CategoryPickAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicsCallback implements Callback<ResponseTopic> {

    /**
     * This must be a SearchCallbackAdapterHolder, because every path casts it to that type.
     */
    public final ActivityFilterSearch.FilterListener callback;

    public TopicsCallback(ActivityFilterSearch activity,ActivityFilterSearch.FilterListener callback)
    {
        this.callback=callback;
    }
    @Override
    public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        ResponseTopic resp = response.body();
        if (resp != null  && resp.status.equals("success")) {
            // A copy is taken so later changes to the response list do not reach the adapter.
            ArrayList topics = new ArrayList<>(resp.topics);
            SearchCallbackAdapterHolder holder = (SearchCallbackAdapterHolder) callback;
            holder.progressView.setVisibility(View.GONE);
            CategoryPickAdapter adapter = holder.adapter;
            adapter.displayedTopics = topics;
            adapter.allTopics = topics;
            adapter.notifyDataSetChanged();
        } else {
            new Handler().postDelayed(new FailureToastRunnable((SearchCallbackAdapterHolder) callback), 1000L);
        }
    }

    @Override
    public void onFailure(Call<ResponseTopic> call, Throwable th) {
        new Handler().postDelayed(new FailureToastRunnable((SearchCallbackAdapterHolder) callback), 1000L);
    }
}
