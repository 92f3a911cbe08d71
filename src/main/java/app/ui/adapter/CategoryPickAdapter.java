/*
 * RecyclerView adapter that lists topic names for picking, with a Filter that narrows the shown
 * list by a case-insensitive substring match. allTopics is the full source and displayedTopics is
 * what gets bound; publishResults replaces displayedTopics and refreshes the list. Tapping a row
 * dismisses the pick dialog and hands the topic to the search activity held by the listener, which
 * then rebuilds its topic groups.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.CategoryPickListener;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.Topic;

import java.util.ArrayList;
import java.util.List;

public class CategoryPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list that is currently shown. Filter results replace it as a whole rather than editing
     * it in place.
     */
    public List<Topic> displayedTopics = new ArrayList<>();
    /**
     * The source that TopicFilter reads. It starts empty, so filtering shows nothing until it is
     * filled.
     */
    public List<Topic> allTopics = new ArrayList<>();
    public OnCategoryPickListener listener;
    public TopicFilter filter;

    /**
     * Declares no methods; the click handler casts the stored listener to CategoryPickListener to
     * reach its dialog and its activity.
     */
    public interface OnCategoryPickListener {
    }

    public CategoryPickAdapter(Context context) {
        this.displayedTopics = new ArrayList<>();
        this.allTopics = new ArrayList<>();
        this.filter = new TopicFilter();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public View parent;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            parent = itemView.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public int getItemCount() {
        return displayedTopics.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the filter shrinks or changes the
        // list.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder vh = (CategoryViewHolder) holder;
            final Topic topic = displayedTopics.get(position);
            vh.name.setText(topic.name);

            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be a CategoryPickListener or this cast throws. The
                    // dialog is dismissed before the activity is updated.
                    if (listener != null) {
                        CategoryPickListener clickListener = (CategoryPickListener) listener;
                        clickListener.dialog.dismiss();
                        ActivityFilterSearch activity = clickListener.search;
                        // add the picked topic only once
                        boolean alreadyAdded = false;
                        // Duplicates are judged by id, so a topic is stored once even if a
                        // different object with the same id is picked; the filter's topic id is
                        // set either way.
                        for (Topic selected : activity.topics) {
                            if (selected.id == topic.id) {
                                alreadyAdded = true;
                                break;
                            }
                        }
                        if (!alreadyAdded) {
                            activity.topics.add(topic);
                        }
                        // The activity's filter is set to the picked topic before
                        // populateTopicGroups, so the rebuild sees the new choice.
                        activity.filter.topic.id = topic.id;
                        activity.populateTopicGroups();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_category_pick, parent, false);
        return new CategoryViewHolder(view);
    }

    public class TopicFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case: the constraint "sha" keeps a topic named "Shaders". An empty
            // constraint matches every topic.
            String filterPattern = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<Topic> filteredList = new ArrayList<>(allTopics.size());
            for (int i = 0; i < allTopics.size(); i++) {
                Topic item = allTopics.get(i);
                if (item.name.toLowerCase().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and publishResults on the main
            // thread, so the list swap and notifyDataSetChanged happen where the RecyclerView may
            // be updated.
            displayedTopics = (List<Topic>) results.values;
            notifyDataSetChanged();
        }
    }
}
