/*
 * Shows saved news from the local database in a two-column staggered grid. onCreateView inflates
 * the layout and gets the DAO. onResume then rebuilds the adapter from scratch, loads the first 20
 * items and installs a load-more listener that pages through the rest. updateEmptyView shows the
 * failure layout with a no-items message whenever the adapter is empty.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.model.NewsEntity;
import app.ui.adapter.NewsAdapter;
import app.ui.data.CacheDao;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.room.AppDatabase;

import java.util.List;

public class BookmarksFragment extends Fragment {

    public View rootView;
    public View contentView;
    public RecyclerView recyclerView;
    public CacheDao bookmarkDao;
    public NewsAdapter adapter;

    public BookmarksFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        int pageSize = 20;
        contentView = rootView.findViewById(android.R.id.content);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A new adapter is built on every resume, so the list is re-read from the database each
        // time the screen returns; the page size 20 must match the one BookmarkPageLoader uses for
        // its offsets.
        adapter = new NewsAdapter(getActivity(), recyclerView, pageSize, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BookmarkClickListener(this));

        adapter.clear();
        List<NewsEntity> entityList = bookmarkDao.getNews(pageSize, 0);
        adapter.appendNews(entityList);
        updateEmptyView();

        // Read after the first page; the load-more listener compares it with the adapter's item
        // count to stop paging.
        int total = bookmarkDao.countNews();
        adapter.setLoadMoreListener(new BookmarkLoadMoreListener(this, total));
    }

    /**
     * The retry button is always hidden here; only the layout's visibility depends on the item
     * count.
     */
    public final void updateEmptyView() {
        View lytFailed = rootView.findViewById(R.id.lyt_failed);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(R.string.no_item);
        rootView.findViewById(R.id.failed_retry).setVisibility(View.GONE);
        if (adapter.getItemCount() == 0) {
            lytFailed.setVisibility(View.VISIBLE);
        } else {
            lytFailed.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bookmarks, container, false);

        // Must be set before onResume, which reads from the DAO straight away.
        bookmarkDao = AppDatabase.getInstance(getActivity()).getDao();

        MyApplication.getInstance().logEvent(getClass());

        return rootView;
    }

}
