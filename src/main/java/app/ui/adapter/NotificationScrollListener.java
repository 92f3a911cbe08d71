package app.ui.adapter;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.NotificationLoadTask;

import com.rallevik.rtxmodformcpe.ActivityNotification;

/**
 * Requests the next page of notifications when the last adapter position becomes visible and no
 * load is in progress.
 */
public class NotificationScrollListener extends RecyclerView.OnScrollListener {

    public final NotificationAdapter adapter;
    public final LinearLayoutManager layoutManager;

    // Load More Listener
    public NotificationScrollListener(NotificationAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // With an empty list, getItemCount() - 1 is -1, the value returned when nothing is
        // visible, so this can pass; nextPage is then 0 and no page is loaded.
        if (!adapter.isLoading && lastVisibleItem == adapter.getItemCount() - 1) {

            if (adapter.loadMoreListener != null) {

                // get list item count
                int itemcount = adapter.getItemCount();


                // Page size is 30: 60 loaded items give nextPage 2, while fewer than 30 give 0,
                // which blocks loading.
                int nextPage = itemcount / 30;
                // The load-more listener must be
                // ActivityNotification.NotificationLoadMoreListener, or the cast throws
                // ClassCastException.
                ActivityNotification.NotificationLoadMoreListener listener = (ActivityNotification.NotificationLoadMoreListener) adapter.loadMoreListener;
                final ActivityNotification activity = listener.activity;
                final int totalCount = listener.totalCount;

                // check if needed to load more
                if (totalCount > activity.notificationAdapter.getItemCount() && nextPage != 0) {
                    // show the loading item
                    NotificationAdapter notificationAdapter = activity.notificationAdapter;
                    if (notificationAdapter.getItemCount() != 0) {
                        // The null entry becomes the loading row, because getItemViewType maps
                        // null to type 0.
                        notificationAdapter.items.add(null);
                        notificationAdapter.notifyItemInserted(notificationAdapter.getItemCount() - 1);
                        notificationAdapter.isLoading = true;
                    }
                    // load the next page
                    Handler handler = new Handler();
                    // The Handler binds to the looper of the calling thread, so the load task runs
                    // on that thread after 500 ms.
                    handler.postDelayed(new NotificationLoadTask(activity, nextPage), 500);
                } else {
                    // if not needed to load more, hide the loading
                    activity.notificationAdapter.removeLoading();
                }

                // This is set in both branches, even right after removeLoading cleared it, so
                // later scrolls do nothing until the flag is cleared elsewhere.
                adapter.isLoading = true;
            }
        }
    }
}
