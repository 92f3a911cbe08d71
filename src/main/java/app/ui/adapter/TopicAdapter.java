/*
 * Shows topics in a linear list, with an optional trailing progress row represented by a null
 * entry. Paging is driven by a TopicScrollListener, attached in the constructor for a linear
 * layout. When the last row becomes visible, that listener asks TopicFragment for the next page
 * and sets isLoading, which blocks further requests until removeLoading clears it; appendTopics
 * calls removeLoading before adding the page. addLoading sets the same flag and appends the
 * progress row. Each topic row shows its name, an icon loaded from the media base URL and a tint
 * from the topic's color, and a tap on it opens a topic search.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.screens.TopicItemListener;

import com.rallevik.rtxmodformcpe.ActivitySearch;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.SearchFilter;
import com.rallevik.rtxmodformcpe.model.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter starts with its own empty list, and clearTopics empties this same list in place.
     */
    public List<Topic> topics = new ArrayList<>();
    public Context context;
    // load more
    public boolean isLoading;
    /**
     * Must be a TopicMoreListener for the scroll listener's cast; while it is null, scrolling
     * never asks for a page.
     */
    public TopicLoadMoreListener loadMoreListener;
    /**
     * Must be a TopicItemListener, because the row click handler casts it to reach the fragment.
     */
    public TopicClickListener clickListener;

    // constructor
    public TopicAdapter(Context context, RecyclerView view) {
        this.context = context;
        // load more listener
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new TopicScrollListener(this, layoutManager));
        }
    }

    public void setOnItemClickListener(TopicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLoadMoreListener(TopicLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The progress row is notified at the new last index: after 20 topics, it is inserted at
     * position 20.
     */
    public void addLoading() {
        topics.add(null);
        notifyItemInserted(getItemCount() - 1);
        isLoading = true;
    }

    /**
     * Appends a page after dropping the loading row, which also clears isLoading.
     */
    public void appendTopics(List<Topic> data) {
        removeLoading();
        // Measured after the progress row is removed, so the new page starts right after the last
        // topic.
        int positionStart = getItemCount();
        topics.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    public void clearTopics() {
        topics.clear();
        notifyDataSetChanged();
    }

    public void removeLoading() {
        // Clearing the flag here lets TopicScrollListener ask for another page once the last row
        // shows again.
        this.isLoading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (topics.get(i) == null) {
                topics.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the progress row (type 0) and any topic is type 1, matching
        // onCreateViewHolder.
        return topics.get(position) != null ? 1 : 0;
    }

    /**
     * binding data
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopicViewHolder) {
            final Topic topic = topics.get(position);
            TopicViewHolder vh = (TopicViewHolder) holder;
            vh.title.setText(topic.name);

            // load the topic icon

            String url = System.getProperty("media.base.url", "https://media.example/") + "uploads/topic/"+topic.icon+"";
            // The URL uses the system property media.base.url, or a fixed default when it is
            // unset, followed by uploads/topic/ and the icon file name.
            AppUtils.loadImage(context, vh.icon, url);


            // Color.parseColor throws an IllegalArgumentException for a string it cannot parse.
            // SRC_IN paints the layer in that color while keeping the layer's own alpha.
            vh.colorLayer.setColorFilter(Color.parseColor(topic.color), PorterDuff.Mode.SRC_IN);

            // open the search for this topic on item click
            vh.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while clickListener is null; the search title is the topic
                    // hint string followed by the topic name.
                    if (clickListener != null) {
                        TopicItemListener itemListener = (TopicItemListener) clickListener;
                        SearchFilter filter = new SearchFilter(topic);
                        ActivitySearch.navigate(itemListener.fragment.getActivity(), filter, itemListener.fragment.getString(R.string.hint_topic) + topic.name);
                    }
                }
            });

        } else {
            ((TopicLoadingViewHolder)holder).progressBar.setIndeterminate(true);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 1 inflates a topic row; any other value, which is 0 for a null entry, gets the
        // loading layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            vh = new TopicViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            vh = new TopicLoadingViewHolder(v);
        }
        return vh;
    }

    //
    // view holder declaration
    //

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View parentLayout;
        public ImageView icon, colorLayer;

        public TopicViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            icon = v.findViewById(R.id.icon);
            colorLayer = v.findViewById(R.id.lyt_color);
            parentLayout = v.findViewById(R.id.lyt_parent);

        }
    }

    public static class TopicLoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public TopicLoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_loading);
        }
    }

    //
    // interface
    //

    public interface TopicLoadMoreListener {
    }

    public interface TopicClickListener {
    }
}
