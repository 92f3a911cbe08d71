/*
 * Returns the current filter to the calling screen: puts search.filter in a result intent under
 * "RESULT_DATA", sets RESULT_OK and finishes the filter screen.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;

public class FilterResultListener implements View.OnClickListener {
    public final ActivityFilterSearch search;

    public FilterResultListener(ActivityFilterSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("RESULT_DATA", search.filter);
        // setResult must run before finish for the caller to receive the data.
        search.setResult(Activity.RESULT_OK, intent);
        search.finish();
    }
}
