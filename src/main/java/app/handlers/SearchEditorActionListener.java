/*
 * Runs the search when the keyboard's search action fires and returns true to mark it handled; any
 * other action returns false so default handling still applies.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.ActivitySearch;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final ActivitySearch search;

    public SearchEditorActionListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search.performSearch();
            return true;
        }
        return false;
    }
}
