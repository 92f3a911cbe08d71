/*
 * Bundles the filter-search screen, its progress view, the category adapter and the dialog so
 * TopicsCallback and FailureToastRunnable can reach them. TopicsCallback casts its FilterListener
 * to this type.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;

import app.ui.adapter.CategoryPickAdapter;

public class SearchCallbackAdapterHolder implements ActivityFilterSearch.FilterListener {

    public final ActivityFilterSearch search;
    public final View progressView;
    public final CategoryPickAdapter adapter;
    public final Dialog dialog;

    public SearchCallbackAdapterHolder(ActivityFilterSearch search, View progressView, CategoryPickAdapter adapter,Dialog dialog)
    {
        this.search=search;
        this.progressView=progressView;
        this.adapter=adapter;
        this.dialog=dialog;
    }
}
