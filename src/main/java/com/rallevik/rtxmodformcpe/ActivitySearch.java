package com.rallevik.rtxmodformcpe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.handlers.CloseClickListener;
import app.handlers.HelpClickListener;
import app.handlers.NewsItemClickListener;
import app.handlers.NewsLoadCallback;
import app.handlers.NewsLoadMoreListener;
import app.handlers.SearchEditorActionListener;
import app.handlers.ShowAnimationRunnable;
import app.ui.adapter.NewsAdapter;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.connection.API;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNews;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.SearchBody;
import com.rallevik.rtxmodformcpe.model.SearchFilter;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import retrofit2.Call;

/**
 * Keyword search over the news list, narrowed by the filter screen. Featured results open only
 * for premium users; NewsAdapter shows the purchase popup to the others.
 */
public class ActivitySearch extends PlayBillingHelper {

    /**
     * Key read back in onCreate; the filter travels as a Serializable extra.
     */
    public static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    public static final String EXTRA_HINT = "key.EXTRA_HINT";
    /**
     * Request code for the filter screen; onActivityResult takes a result only when it carries
     * this code.
     */
    public static final int REQUEST_FILTER = 500;

    public AlertDialog premiumDialog;
    /**
     * Set back to 0 on every new search.
     */
    public int countTotal = 0;
    public NewsAdapter adapter;
    public SearchFilter filter;
    public View filterView;

    // Views
    public EditText searchInput;
    public RecyclerView recyclerView;
    public View progressBar;
    public View noItemView;

    /**
     * The page the retry button asks for. onFailRequest sets it, so a failed page 3 is retried as
     * page 3.
     */
    public int retryPage = 0;
    public API api = RestAdapter.createAPI();
    /**
     * The latest request sent. It is kept so that a new search or onDestroy can cancel it.
     */
    public Call<ResponseNews> searchCall;

    /**
     * A null filter starts from the default filter; a null hint keeps the layout's hint.
     */
    public static void navigate(Context context, SearchFilter filter, String hint) {
        Intent intent = new Intent(context, ActivitySearch.class);
        intent.putExtra(EXTRA_OBJECT, filter);
        intent.putExtra(EXTRA_HINT, hint);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        filter = (SearchFilter) getIntent().getSerializableExtra(EXTRA_OBJECT);
        if (filter == null) filter = new SearchFilter();
        String hint = getIntent().getStringExtra(EXTRA_HINT);

        searchInput = findViewById(R.id.et_search);
        if (hint != null) searchInput.setHint(hint);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        filterView = findViewById(R.id.filter_badge);
        progressBar = findViewById(R.id.progress_bar);
        noItemView = findViewById(R.id.lyt_no_item);
        recyclerView = findViewById(R.id.recycler_view);

        // The layout manager goes in before the adapter is built, because NewsAdapter attaches its
        // load-more scroll listener only when the view already has a linear or staggered grid one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter(this, recyclerView, 20);
        recyclerView.setAdapter(adapter);
        adapter.clickListener = new NewsItemClickListener(this);
        adapter.loadMoreListener = new NewsLoadMoreListener(this);

        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_help).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilter();
            }
        });

        AppUtils.setupStatusBar(this);
        // A filter passed in (a topic) is marked at once.
        filterView.post(new ShowAnimationRunnable(this));
        performSearch();

        MyApplication.getInstance().logEvent(getClass());
    }

    public final void openFilter() {
        Intent intent = new Intent(this, ActivityFilterSearch.class);
        intent.putExtra("RESULT_DATA", filter);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            filter = (SearchFilter) data.getSerializableExtra("RESULT_DATA");
            // The mark is hidden first, so a default filter clears it and any other one scales
            // it in again.
            filterView.clearAnimation();
            filterView.setVisibility(View.GONE);
            filterView.post(new ShowAnimationRunnable(this));
            performSearch();
        }
    }

    /**
     * Starts a new search from page 1 with the typed text and the current filter. A request
     * still pending is cancelled, so its answer is not mixed into the new results.
     */
    public void performSearch() {
        // Closes the keyboard so the results are not covered after the search is submitted.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        if (searchCall != null) searchCall.cancel();
        // The list, the loading flag and the total are reset before page 1, so nothing from the
        // previous search stays.
        adapter.clear();
        adapter.loading = false;
        countTotal = 0;
        requestPage(1);
    }

    public void requestPage(int page) {
        showFailedView(false, "");
        showNoItemView(false);
        // Only the first page swaps the list for the progress bar. Later pages show the loading
        // footer under the loaded items.
        if (page == 1) {
            showProgress(true);
        } else {
            adapter.showLoadingFooter();
        }
        // Each request asks for 20 items of the given page. Pages count from 1.
        SearchBody body = new SearchBody(page, 20, 0);
        // The text is trimmed, so a query of only spaces goes out as empty text.
        body.q = searchInput.getText().toString().trim();
        // filter.topic has to be set; a null topic throws here.
        body.topic_id = filter.topic.id;
        body.sort_by = filter.sort_by;
        // This is replaced on every page, so only the most recent request can be cancelled.
        searchCall = api.getListNewsAdv(body);
        searchCall.enqueue(new NewsLoadCallback(this, page));
    }

    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void showNoItemView(boolean show) {
        noItemView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * This is static so the request callback can reach the screen through the activity it holds.
     */
    public static void onFailRequest(ActivitySearch activity, int page) {
        // The retry button requests this page again, not page 1.
        activity.retryPage = page;
        activity.adapter.removeLoadingFooter();
        activity.showProgress(false);
        // The message says whether the network is down or the request failed with a connection
        // present.
        activity.showFailedView(true, activity.getString(CommonUtils.isNetworkConnected(activity) ? R.string.failed_text : R.string.no_internet_text));
    }

    public final void showFailedView(boolean show, String message) {
        View lyt_failed = findViewById(R.id.lyt_failed);
        TextView failedMsg = findViewById(R.id.failed_message);
        failedMsg.setText(message);
        if (show) {
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        // The listener is set again on every call. It reads retryPage only when tapped, so it
        // always retries the last page that failed.
        findViewById(R.id.failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPage(retryPage);
            }
        });
    }

    @Override
    public void refresh() {
        // Featured items check the premium state on each tap, so only the purchase popup needs
        // closing.
        if (premiumDialog != null) {
            premiumDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps a late answer from updating the views of a finished screen.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
        // An open dialog is dismissed so its window does not outlive the activity.
        if (premiumDialog != null) {
            premiumDialog.dismiss();
        }
        super.onDestroy();
    }
}
