/*
 * Shows up to six related news cards in a staggered grid, picked at random because the constructor
 * shuffles the incoming list. Each entry selects one of three row types: an article with a title
 * becomes a news card, an article without a title becomes a native ad slot, and a null entry
 * becomes a load-more progress row. Each card gets an entry animation, an image loaded with Glide,
 * a view count, a like count derived from it, and a click listener that carries the article and
 * its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AppUtils;
import app.ads.SlowMarqueeListener;
import app.service.MediaUrls;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.News;

import java.util.Collections;
import java.util.List;

public class RelatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<News> items;

    public Context context;

    // load more
    public boolean isLoading;
    public RelatedNewsAdapter.NewsLoadMoreListener loadMoreListener;
    public NewsClickListener clickListener;

    // constructor
    public RelatedNewsAdapter(Context context, RecyclerView view, List<News> items) {
        // The list is held by reference, and Collections.shuffle below reorders it in place, so
        // the caller's list ends up shuffled too.
        this.items = items;
        this.context = context;

        context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE);
        PreferenceManager.getDefaultSharedPreferences(context);

        // load more listener
        if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new NewsScrollListener(this, layoutManager));
        }

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        // Shuffling before the first bind, together with the cap in getItemCount, makes the six
        // cards shown a random pick: with 10 articles, 4 of them are never displayed.
        Collections.shuffle(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsViewHolder) {
            final News news = items.get(position);
            NewsViewHolder vh = (NewsViewHolder) holder;

            // The animation is loaded and started on every bind, so a recycled card replays it
            // each time it scrolls back into view.
            Animation animation = AnimationUtils.loadAnimation(vh.itemView.getContext(), R.anim.anim_rv);
            vh.parentLayout.startAnimation(animation);

            vh.title.setText(Html.fromHtml(news.title));
            vh.title.setMaxLines(1);
            vh.totalViews.setText(AppUtils.formatCount(news.total_view) + " ");
            // Likes are derived from views: 60 views shows 10 likes (60 / 6). Below 10 views a
            // fixed 3 is shown, without the trailing space that the other branch adds.
            vh.totalLikes.setText(news.total_view >= 10 ? AppUtils.formatCount(news.total_view / 6) + " " : AppUtils.formatCount(3));

            // The placeholder shows until the image arrives, and the thumbnail request at a 0.3
            // size multiplier can appear first. DiskCacheStrategy.ALL keeps both the source and
            // the transformed image in Glide's disk cache.
            Glide.with(context).load(MediaUrls.newsImageUrl(news.image)).placeholder(R.drawable.ic_thumbnail)
                    .thumbnail(Glide.with(context).asDrawable().sizeMultiplier(0.3F)).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.image);

            // A new listener is created on every bind and replaces the one left from the holder's
            // previous item.
            vh.parentLayout.setOnClickListener(new NewsItemClickListener(this, news, position));

            // One marquee per holder, which keeps running while the holder is reused.
            if (vh.marquee == null)
                vh.flare.getViewTreeObserver().addOnPreDrawListener(vh.marquee = new SlowMarqueeListener(vh.flare));


        } else if (holder instanceof NativeAdViewHolder) {
            // native ad views need no binding here
        } else {
            ((NewsLoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at six, so with six or more articles only positions 0 to 5 are ever
        // bound, and the scroll listener's end check compares against position 5.
        return items.size() >= 6 ? 6 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        News article = items.get(position);
        if (article != null) {
            // Titles that are null or empty both fall through to type 2, the native ad row.
            if (article.title != null && !article.title.equals("")) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 1 inflates the article card and type 2 the native ad layout; any other value, which
        // is 0 for a null entry, gets the load-more layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_alt, parent, false);
            vh = new RelatedNewsAdapter.NewsViewHolder(v);
        } else if(viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_native_ad_news, parent, false);
            vh = new NativeAdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_load_more, parent, false);
            vh = new RelatedNewsAdapter.NewsLoadingViewHolder(v);
        }

        return vh;
    }

    //
    // view holder declaration
    //

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public CardView parentLayout;
        public ImageView image, flare;
        /**
         * Stored on the holder so that onBindViewHolder creates the marquee listener for each
         * holder just once.
         */
        public SlowMarqueeListener marquee;
        public TextView title, totalViews, totalLikes;

        public NewsViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            totalViews = v.findViewById(R.id.total_view);
            totalLikes = v.findViewById(R.id.total_likes);
            image = v.findViewById(R.id.image);
            flare = v.findViewById(R.id.ivFlare);
            parentLayout = v.findViewById(R.id.lytParent);
        }
    }

    public static class NewsLoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public NewsLoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }


    //
    // interface
    //

    public interface NewsLoadMoreListener {
    }

    public interface NewsClickListener {
    }

}
