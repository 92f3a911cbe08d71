/*
 * Opens a full-screen topic picker dialog for the filter search screen each time its view is
 * clicked. The click builds the dialog and wires a list adapter whose picks go to
 * CategoryPickListener. It then starts an asynchronous topic-name request whose callback receives
 * the adapter, dialog and loading view through a holder, attaches a text watcher for filtering,
 * and shows the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;

import app.ui.adapter.CategoryPickAdapter;

public class CategoryPickerClickListener implements View.OnClickListener {
    public final ActivityFilterSearch search;

    public CategoryPickerClickListener(ActivityFilterSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(search);
        dialog.setContentView(R.layout.dialog_category_pick);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only width and height differ; the result
        // is applied after show.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        View progressLoading = dialog.findViewById(R.id.progress_loading);
        // The loading indicator is visible from the start and is handed to the holder that the
        // topic callback receives.
        progressLoading.setVisibility(View.VISIBLE);
        EditText searchBox = dialog.findViewById(R.id.et_search);
        searchBox.setHint(R.string.hint_search_topic);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(search));
        recyclerView.setHasFixedSize(true);

        CategoryPickAdapter adapter = new CategoryPickAdapter(search);
        recyclerView.setAdapter(adapter);
        // Picking a topic goes to CategoryPickListener, which also receives the dialog.
        adapter.listener = new CategoryPickListener(search, dialog);
        SearchCallbackAdapterHolder holder = new SearchCallbackAdapterHolder(search, progressLoading, adapter, dialog);
        // The call is stored on the search activity, so it stays reachable there after this click
        // returns; each click replaces the previous one.
        search.topicCall = RestAdapter.createAPI().getListTopicName();
        search.topicCall.enqueue(new TopicsCallback(search, holder));

        searchBox.addTextChangedListener(new SearchTextWatcher(search, adapter));

        dialog.findViewById(R.id.btn_close).setOnClickListener(new DialogCloseListener(search, dialog));

        dialog.show();
        // The full-screen size is applied only after show, once the dialog window exists.
        dialog.getWindow().setAttributes(lp);
    }
}
