/*
 * Shows notifications in a RecyclerView, where a null entry in the list stands for a progress row
 * at the end. The constructor keeps the caller's list and, for a linear layout, attaches a
 * NotificationScrollListener. When the last row shows, that listener appends the null row, sets
 * isLoading and schedules the next page. insertData then drops the progress row through
 * removeLoading, which clears isLoading, and appends the new page; wipe empties the list in place.
 * Tapping a row marks it read and opens the notification dialog activity.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.ads.AppUtils;
import app.handlers.NotificationHandler;
import app.model.NotificationEntity;
import app.util.CommonUtils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rallevik.rtxmodformcpe.ActivityDialogNotification;
import com.rallevik.rtxmodformcpe.ActivityNotification;
import com.rallevik.rtxmodformcpe.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NotificationEntity> items = new ArrayList<>();
    public Context context;
    // load more
    public boolean isLoading;
    /**
     * Set by the owning screen. NotificationScrollListener casts it to
     * ActivityNotification.NotificationLoadMoreListener to read the activity and the total count,
     * and while it is null scrolling never asks for a page.
     */
    public NotificationAdapter.LoadMoreListener loadMoreListener;
    /**
     * Must be a NotificationHandler, because the row click handler casts it to reach the
     * notification activity; while it is null, taps on rows do nothing.
     */
    public NotificationAdapter.ItemClickListener clickListener;

    // constructor
    public NotificationAdapter(Context context, RecyclerView view, List<NotificationEntity> items) {
        // The reference is kept, not copied, so wipe and insertData change the caller's list as
        // well.
        this.items = items;
        this.context = context;

        // load more listener
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new NotificationScrollListener(this, layoutManager));
        }
    }

    /**
     * Clears isLoading and removes the null progress rows met while walking the list, notifying
     * each removal at its index so the view drops that row.
     */
    public void removeLoading() {
        this.isLoading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Empties the shared list in place, so the adapter and its caller keep the same list object.
     */
    public void wipe() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the loading row and appends the rows after the last item.
     */
    public void insertData(List<NotificationEntity> data) {
        removeLoading();
        // Read after removeLoading so the inserted range starts right after the last real item:
        // with 30 notifications, the new page is reported from position 30.
        int positionStart = getItemCount();
        items.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the null progress entry and type 1 a notification, matching the two
        // branches in onCreateViewHolder.
        return items.get(position) != null ? 1 : 0;
    }

    /**
     * binding data
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NotificationViewHolder) {

            final NotificationEntity notification = items.get(position);
            NotificationViewHolder vh = (NotificationViewHolder) holder;
            vh.title.setText(notification.title);
            vh.content.setText(notification.content);

            // getRelativeTime is called only on API level N and later; on older devices the date
            // view is hidden.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.date.setText(CommonUtils.getRelativeTime(context, notification.createdAt));
            }else {
                vh.date.setVisibility(View.GONE);
            }

            String typeText = AppUtils.getNotifTypeLabel(context, notification.type);
            vh.type.setText(typeText);

            // hide the type label when it is empty
            if(typeText.equals("")) {
                vh.type.setVisibility(View.GONE);
            }else {
                // Set back to VISIBLE because holders are reused, and a row bound earlier with an
                // empty label would otherwise stay hidden.
                vh.type.setVisibility(View.VISIBLE);
            }

            // if read, hide unread indicator
            if (!notification.isRead) {
                // Both branches set both indicators, so a recycled holder always shows the read
                // state of its current notification.
                vh.readIndicator.setVisibility(View.GONE);
                vh.unreadIndicator.setVisibility(View.VISIBLE);
            } else {
                vh.readIndicator.setVisibility(View.VISIBLE);
                vh.unreadIndicator.setVisibility(View.GONE);
            }

            // on item click, mark as read and open the notification dialog
            vh.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The flag is set on the object before it goes into the intent, so the
                        // dialog receives the notification already marked as read.
                        notification.isRead = Boolean.TRUE;
                        ActivityNotification activity = ((NotificationHandler) clickListener).notification;
                        Intent intent = new Intent(activity, ActivityDialogNotification.class);
                        intent.putExtra("key.EXTRA_OBJECT", notification);
                        intent.putExtra("key.EXTRA_FROM_NOTIF", Boolean.FALSE);
                        // This is the position captured when the row was bound.
                        intent.putExtra("key.EXTRA_FROM_POSITION", position);
                        AdHelper.launchActivity(activity, intent);
                    }
                }
            });


        } else {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 1 inflates a notification row; any other value, which is 0 for a null entry, gets
        // the loading layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            vh = new NotificationViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            vh = new NotificationAdapter.LoadingViewHolder(v);
        }
        return vh;
    }

    //
    // view holder declaration
    //

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView title, content, date, type;
        public MaterialRippleLayout parentLayout;
        public View readIndicator, unreadIndicator;

        public NotificationViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            content = v.findViewById(R.id.content);
            date = v.findViewById(R.id.date);
            type = v.findViewById(R.id.type);
            readIndicator = v.findViewById(R.id.read);
            unreadIndicator = v.findViewById(R.id.unread);
            parentLayout = v.findViewById(R.id.lyt_parent);

        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_loading);
        }
    }

    //
    // interface
    //

    public interface LoadMoreListener {
    }

    public interface ItemClickListener {
    }
}
