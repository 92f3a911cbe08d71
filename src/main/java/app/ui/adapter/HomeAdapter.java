package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.screens.HomeClickListener;
import app.service.MediaUrls;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.ActivitySearch;
import com.rallevik.rtxmodformcpe.ActivityShop;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.Premium;
import com.rallevik.rtxmodformcpe.model.SearchFilter;
import com.rallevik.rtxmodformcpe.model.Topic;
import com.rallevik.rtxmodformcpe.model.TopicList;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home list: header rows (premium card, topics row, one row per featured item) followed by news
 * pages. A null entry in items is the loading row.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are Premium, TopicList, News or null; getItemViewType casts any other type to News, so
     * other types throw.
     */
    public List<Object> items = new ArrayList<>();
    public Context context;
    // load more
    public boolean isLoading;
    // Rows added by addItems; the news pages start after them.
    public int headerCount = 0;
    public SectionListener listener;
    /**
     * Item and topic taps cast this to HomeClickListener, so another implementation throws on the
     * first tap.
     */
    public HomeItemListener itemListener;

    // constructor
    public HomeAdapter(Context context, RecyclerView view) {
        this.context = context;
        // load more listener
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        }
    }

    public void setSectionListener(SectionListener listener) {
        this.listener = listener;
    }

    public void setItemListener(HomeItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Adds one header row: a Premium card or a TopicList row.
     */
    public void addItems(Object item) {
        // Call before any appendData: headerCount assumes header rows occupy the first positions.
        items.add(item);
        headerCount++;
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds the featured items as header rows, one row each.
     */
    public void addItems(List<News> featured) {
        // start is read before addAll so the notified range is exactly the new rows; 2 rows plus 3
        // featured notifies positions 2 to 4.
        int start = items.size();
        items.addAll(featured);
        headerCount += featured.size();
        notifyItemRangeInserted(start, featured.size());
    }

    /**
     * Appends a news page after dropping the loading row, which also clears isLoading.
     */
    public void appendData(List<News> news) {
        // The loading row goes first, so start lands after the last real row; 5 rows plus a
        // loading row give start 5.
        removeLoading();
        int start = getItemCount();
        items.addAll(news);
        notifyItemRangeInserted(start, news.size());
    }

    /**
     * isLoading stays true until removeLoading or appendData runs.
     */
    public void addLoading() {
        items.add(null);
        notifyItemInserted(getItemCount() - 1);
        isLoading = true;
    }

    /**
     * Clears the loading flag and drops null placeholder rows, notifying each removal.
     */
    public void removeLoading() {
        this.isLoading = false;
        // getItemCount is re-read each pass, so the bound shrinks as rows are removed.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * headerCount is reset too, so header rows must be added again before the next news page.
     */
    public void clearData() {
        items.clear();
        headerCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 loading row, 1 news, 2 featured news, 3 premium card, 4 topics row; onCreateViewHolder
        // maps each type to its layout.
        Object item = items.get(position);
        if (item == null) return 0;
        if (item instanceof Premium) return 3;
        if (item instanceof TopicList) return 4;
        // featured == 1 selects the premium layout; any other value uses the plain news layout.
        return ((News) item).featured == 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeNewsViewHolder) {
            final News news = (News) items.get(position);
            HomeNewsViewHolder vh = (HomeNewsViewHolder) holder;
            vh.title.setText(news.title);
            AppUtils.loadImage(context, vh.image, MediaUrls.newsImageUrl(news.image));
            vh.totalView.setText(AppUtils.formatCount(news.total_view));
            // same likes figure as NewsAdapter: 3 under 10 views, otherwise views divided by 6
            vh.totalLikes.setText(news.total_view < 10 ? AppUtils.formatCount(3) : AppUtils.formatCount(news.total_view / 6));
            vh.featured.setVisibility(news.featured == 1 ? View.VISIBLE : View.GONE);
            vh.flare.setVisibility(news.featured == 1 ? View.VISIBLE : View.GONE);
            // The updated badge shows whenever created_at differs from last_update.
            vh.updated.setVisibility(news.created_at != news.last_update ? View.VISIBLE : View.GONE);

            // open the item's details
            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setItemListener has been called.
                    if (itemListener != null) {
                        HomeClickListener clickListener = (HomeClickListener) itemListener;
                        // featured items open only for premium users; others get the shop
                        if (news.featured == 1 && !BillingUtils.isPremiumUser(context)) {
                            context.startActivity(new Intent(context, ActivityShop.class));
                        } else {
                            // Passing null writes null into this News object's source_type, so it
                            // opens as not coming from the bookmarks.
                            ActivityContentDetails.openContent(clickListener.home.getActivity(), news, null);
                        }
                    }
                }
            });
        } else if (holder instanceof TopicRowViewHolder) {
            TopicList topicList = (TopicList) items.get(position);
            TopicRowViewHolder vh = (TopicRowViewHolder) holder;
            // A new inner adapter is built on every bind, so a recycled topics row always shows
            // the TopicList at this position.
            SearchTopicAdapter topicAdapter = new SearchTopicAdapter(context, topicList.topics);
            // open the search for the tapped topic
            topicAdapter.listener = new SearchTopicAdapter.OnTopicClickListener() {
                @Override
                public void onTopicItemClick(Topic topic) {
                    if (itemListener != null) {
                        HomeClickListener clickListener = (HomeClickListener) itemListener;
                        // The search hint is the hint_topic text followed directly by the topic
                        // name.
                        ActivitySearch.navigate(clickListener.home.getActivity(), new SearchFilter(topic),
                                clickListener.home.getString(R.string.hint_topic) + topic.name);
                    }
                }
            };
            vh.recyclerView.setAdapter(topicAdapter);
        } else if (holder instanceof PremiumViewHolder) {
            // open the shop
            ((PremiumViewHolder) holder).parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The premium card opens the shop whether or not an item listener is set.
                    context.startActivity(new Intent(context, ActivityShop.class));
                }
            });
        } else {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 1 and 2 share HomeNewsViewHolder and differ only in layout; any other type becomes
        // the loading row.
        if (viewType == 1) {
            return new HomeNewsViewHolder(inflater.inflate(R.layout.item_home_list, parent, false));
        } else if (viewType == 2) {
            return new HomeNewsViewHolder(inflater.inflate(R.layout.item_home_list_premium, parent, false));
        } else if (viewType == 3) {
            return new PremiumViewHolder(inflater.inflate(R.layout.item_home_premium, parent, false));
        } else if (viewType == 4) {
            return new TopicRowViewHolder(inflater.inflate(R.layout.item_home_topics, parent, false));
        }
        return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
    }

    //
    // view holder declaration
    //

    public static class HomeNewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title, updated, featured, totalView, totalLikes;
        public ImageView image, flare;
        public View parent;

        public HomeNewsViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            updated = v.findViewById(R.id.updated);
            featured = v.findViewById(R.id.featured);
            image = v.findViewById(R.id.image);
            flare = v.findViewById(R.id.ivFlare);
            // lytParent takes the item click set in onBindViewHolder.
            parent = v.findViewById(R.id.lytParent);
            totalView = v.findViewById(R.id.total_view);
            totalLikes = v.findViewById(R.id.total_likes);
        }
    }

    public static class TopicRowViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public TopicRowViewHolder(View v) {
            super(v);
            recyclerView = v.findViewById(R.id.recycler_topics);
            // Set once per holder, so every bound topics row scrolls horizontally.
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public static class PremiumViewHolder extends RecyclerView.ViewHolder {
        public View parent;

        public PremiumViewHolder(View v) {
            super(v);
            parent = v.findViewById(R.id.lyt_premium);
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

    public interface SectionListener {
    }

    public interface HomeItemListener {
    }
}
