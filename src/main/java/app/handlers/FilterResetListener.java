/*
 * Click listener that resets the filter screen by calling check with 0 on both its topic and sort
 * radio groups.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;

public class FilterResetListener implements View.OnClickListener {
    public final ActivityFilterSearch search;

    public FilterResetListener(ActivityFilterSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        search.topicGroup1.check(0);
        search.sortGroup1.check(0);
    }
}
