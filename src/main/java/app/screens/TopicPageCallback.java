/*
 * Handles the reply for one topic page. A reply whose status is "success" stores the total,
 * appends the topics and ends loading. If that page holds no topics, the failure layout shows the
 * no_item message with the retry button hidden. A null body, any other status, or a network
 * failure on a call that was not cancelled goes to TopicFragment.showLoadFailure with this page,
 * so the retry button reloads it.
 */
package app.screens;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.response.ResponseTopic;
import com.rallevik.rtxmodformcpe.model.Topic;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicPageCallback implements Callback<ResponseTopic> {

    public final TopicFragment fragment;
    public final int page;

    public TopicPageCallback(TopicFragment topicFragment, int page) {
        this.fragment = topicFragment;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        ResponseTopic resp = response.body();
        // Retrofit gives a null body for a non-2xx reply, which counts as a failure here.
        if (resp != null && resp.status.equals("success")) {
            fragment.totalCount = resp.count_total;
            List<Topic> topicList = resp.topics;
            fragment.adapter.appendTopics(topicList);
            fragment.setLoading(false);

            // update when data is empty
            if (topicList.size() == 0) {
                View failedLayout = fragment.rootView.findViewById(R.id.lyt_failed);
                fragment.rootView.findViewById(R.id.failed_retry).setVisibility(View.GONE);
                ((TextView) fragment.rootView.findViewById(R.id.failed_message)).setText(fragment.getString(R.string.no_item));
                failedLayout.setVisibility(View.VISIBLE);
            }

            fragment.setLoading(false);

        } else {
            TopicFragment.showLoadFailure(fragment, page);
        }
    }

    @Override
    public void onFailure(Call<ResponseTopic> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // Refresh and onDestroy cancel calls, and those cancellations end silently with only the
        // log line.
        if (!call.isCanceled())
            TopicFragment.showLoadFailure(fragment, page);
    }


}
