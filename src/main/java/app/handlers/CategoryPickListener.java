/*
 * Keeps the filter-search screen and its dialog together as a category pick listener. The class
 * body adds no behavior beyond holding them.
 */
package app.handlers;

import android.app.Dialog;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;

import app.ui.adapter.CategoryPickAdapter;

public class CategoryPickListener implements CategoryPickAdapter.OnCategoryPickListener {

    public final ActivityFilterSearch search;
    public final Dialog dialog;

    public CategoryPickListener(ActivityFilterSearch search,Dialog dialog)
    {
        this.search=search;
        this.dialog=dialog;
    }

}
