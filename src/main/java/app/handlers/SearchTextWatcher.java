/*
 * Filters the category list as the user types: each text change passes the whole current text to
 * the adapter's filter. The screen argument is not kept, and the before and after hooks do
 * nothing.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;

import app.ui.adapter.CategoryPickAdapter;

public class SearchTextWatcher implements TextWatcher {

    public final CategoryPickAdapter adapter;

    public SearchTextWatcher(ActivityFilterSearch search,CategoryPickAdapter adapter)
    {
        this.adapter=adapter;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        adapter.filter.filter(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
