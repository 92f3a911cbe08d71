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
    public void beforeTextChanged(CharSequence charSequence, int i, int i_2, int i_3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i_2, int i_3) {
        adapter.filter.filter(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
