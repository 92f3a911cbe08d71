/*
 * RecyclerView adapter that shows topics as tiles, picks a background drawable from each topic's
 * name, and reports taps through an optional listener. The constructor stores the caller's list
 * reference, so changes the caller makes to that list appear once the adapter is notified.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.Topic;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Topic> topics = new ArrayList<>();
    public Context context;

    public SearchTopicAdapter(Context context, List<Topic> topics) {
        this.topics = topics;
        this.context = context;
    }

    /**
     * Null by default, so taps are ignored until a caller sets it.
     */
    public OnTopicClickListener listener;

    public interface OnTopicClickListener {
        void onTopicItemClick(Topic topic);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View parent;
        public ConstraintLayout background;

        public TopicViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            background = view.findViewById(R.id.bg_topic);
            parent = view.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            final Topic item = topics.get(position);
            TopicViewHolder viewHolder = (TopicViewHolder) holder;
            viewHolder.title.setText(item.name);
            // Names are compared exactly, with case: "Shaders" gets bg_category_addons, "Texture"
            // gets bg_drawer_header, and any other name, such as "Maps", gets
            // bg_category_buildings. Holders are recycled, so every branch sets a background and
            // no stale one is left behind.
            if (item.name.equals("Shaders")){
                viewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_category_addons));
            }else if (item.name.equals("Texture")){
                viewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_drawer_header));
            }else {
                viewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_category_buildings));
            }

            // The handler captures this position's topic, and a later rebind replaces it with the
            // new row's topic.
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_category_home_alt, parent, false);
        return new TopicViewHolder(view);
    }
}
