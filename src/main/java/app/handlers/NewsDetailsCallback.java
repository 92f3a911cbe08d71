package app.handlers;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.RelatedNewsAdapter;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNews;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNewsDetails;
import com.rallevik.rtxmodformcpe.model.News;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailsCallback implements Callback<ResponseNewsDetails> {
    public final ActivityContentDetails activity;

    public NewsDetailsCallback(ActivityContentDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseNewsDetails> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // A cancelled call ends without any callback to the activity.
        if (!call.isCanceled())
            ActivityContentDetails.onRequestFailed(activity);
    }

    @Override
    public void onResponse(Call<ResponseNewsDetails> call, Response<ResponseNewsDetails> response) {
        final ResponseNewsDetails resp = response.body();
        // A null body, or any status other than lowercase success (equals is case-sensitive), goes
        // to onRequestFailed. It returns before any field is set.
        if (resp == null || !resp.status.equals("success")) {
            ActivityContentDetails.onRequestFailed(activity);
            return;
        }

        // All four fields come from this response and are assigned before displayData() runs.
        activity.news = resp.news;
        activity.topics = resp.topics;
        activity.gallery = resp.gallery;
        activity.relatedNews = resp.related;
        activity.displayData();
        // Related news is read from the activity's field. If it is null, the section is hidden
        // instead.
        final ResponseNews related = activity.relatedNews;
        if (related != null) {
            // We have a list of related news to be shown
            final List<News> data = related.news;
            activity.relatedLayout.setVisibility(View.VISIBLE);
            final RecyclerView rv = activity.findViewById(R.id.recycler_view_related);
            // Two columns, laid out vertically.
            rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            final RelatedNewsAdapter adapter = new RelatedNewsAdapter(activity, rv, data);
            rv.setAdapter(adapter);
            // Nested scrolling is off, so the list moves with its scrolling parent rather than
            // scrolling on its own.
            rv.setNestedScrollingEnabled(false);
            adapter.clickListener = new ContentDetailsAdapterListener(activity);
        } else {
            activity.relatedSection.setVisibility(View.GONE);
        }
        // onDetailsLoaded and hiding the progress run only on the success path.
        activity.onDetailsLoaded();
        activity.showProgress(false);
    }
}
