/*
 * Shows a paged list of news entries in a RecyclerView. Featured entries use a premium layout, and
 * a null entry stands for a loading footer. The constructors attach a scroll listener that fires
 * once the last row is visible and no load is running: it asks the OnLoadMoreListener for the next
 * page and sets loading. appendNews later converts NewsEntity records to News, drops the footer,
 * clears loading and appends the batch. Tapping a featured entry reaches the click listener only
 * for premium users; other users get a purchase dialog on the hosting ActivitySearch.
 */
package app.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AppUtils;
import app.ads.SlowMarqueeListener;
import app.handlers.DismissSearchClickListener;
import app.handlers.PurchaseClickListener;
import app.model.NewsEntity;
import app.service.MediaUrls;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.ActivitySearch;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.ConfigApp;
import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnNewsClickListener clickListener;
    /**
     * Backing list; a null element is the loading footer and gets view type 0.
     */
    public List<News> items = new ArrayList<>();
    public Context ctx;
    /**
     * Set by a load-more request or by showLoadingFooter, and cleared by removeLoadingFooter,
     * which appendNews calls; while set, scrolling asks for no more pages.
     */
    public boolean loading;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Items per page; the requested page number is the item count divided by this, so it must be
     * positive once a load-more listener is set.
     */
    public int pageSize = 0;

    public NewsAdapter(Context context, RecyclerView view, int pageSize) {
        ctx = context;
        this.pageSize = pageSize;
        addLoadMoreScrollListener(view);
    }

    public NewsAdapter(Context context, RecyclerView view, int pageSize, boolean isLoadMoreTop) {
        ctx = context;
        this.pageSize = pageSize;
        addLoadMoreScrollListener(view);
    }

    public final void addLoadMoreScrollListener(RecyclerView view) {
        // Other layout managers get no scroll listener, so load-more never fires for them.
        if (view.getLayoutManager() instanceof LinearLayoutManager || view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int lastVisibleItem = findLastVisibleItem(layoutManager);

                    // Fires only when the very last row is on screen and no load is pending.
                    if (!loading && lastVisibleItem == getItemCount() - 1) {
                        if (loadMoreListener != null) {
                            // With pageSize 20 and 40 items, current_page is 40 / 20 = 2.
                            int current_page = getItemCount() / pageSize;
                            loadMoreListener.onLoadMore(current_page);
                            // Set right after the request so further scroll events during the same
                            // load do not ask again.
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * A staggered grid reports one last visible position per span; the largest one counts.
     */
    public static int findLastVisibleItem(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Stays NO_POSITION (-1) when no span reports a visible item.
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other manager is treated as a LinearLayoutManager; the scroll listener only passes
        // these two kinds.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    public void setOnItemClickListener(OnNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeLoadingFooter() {
        // Clearing loading lets the scroll listener request again.
        loading = false;
        for(int i=0; i<getItemCount();i++){
            // Null entries are footer rows; each one removed is notified at its own index.
            if(items.get(i) == null){
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void showLoadingFooter() {
        // An empty list gets no footer, and loading is left unchanged in that case.
        if (getItemCount() == 0) return;
        // The null entry becomes view type 0 and binds as the spinner row.
        items.add(null);
        notifyItemInserted(getItemCount() - 1);
        loading = true;
    }

    public void appendNews(List<NewsEntity> data) {
        List<News> news = new ArrayList<>();
        for (NewsEntity entity :
                data) {
            News item = new News();
            item.id = entity.id;
            item.title = entity.title;
            item.content = entity.content;
            item.image = entity.image;
            item.url = entity.url;
            item.type = entity.type;
            item.total_view = entity.totalView;
            item.total_comment = entity.totalComment;
            item.featured = entity.featured;
            item.date = entity.date;
            news.add(item);
        }
        // The footer is removed first so that count is the index where the new batch begins: 20
        // items plus a footer become 20, and 10 new entries are then inserted at positions 20 to
        // 29.
        removeLoadingFooter();
        int count = getItemCount();
        int new_count = news.size();
        items.addAll(news);

        notifyItemRangeInserted(count, new_count);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public interface OnNewsClickListener {
        void onItemClick(View view, News obj, int pos);
    }

    @Override
    public int getItemViewType(int position) {
        News post = items.get(position);
        return post != null ? (post.featured == 1 ? 2 : 1) : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder vh = (NewsViewHolder) holder;
            final News news = items.get(position);
            // Every bind replays the item animation, so recycled rows animate again when they
            // scroll into view.
            Animation animation = AnimationUtils.loadAnimation(vh.itemView.getContext(), R.anim.anim_rv);
            vh.parent.startAnimation(animation);
            vh.title.setText(news.title);
            vh.title.setMaxLines(1);

            AppUtils.loadImage(ctx, vh.image, MediaUrls.newsImageUrl(news.image));

            // Set here and possibly overridden by the update check at the end of this method.
            vh.featured.setVisibility(news.featured == 1 ? View.VISIBLE : View.GONE);

            vh.totalView.setText(AppUtils.formatCount(news.total_view));
            // Under 10 views this shows the formatted count for 3; otherwise it shows views
            // divided by 6 plus a trailing space, so 600 views show the formatted 100.
            vh.totalLikes.setText(news.total_view < 10 ? AppUtils.formatCount(3) :
                    (AppUtils.formatCount(news.total_view / 6) + " "));

            // position is the value captured at bind time and is passed on to the listener
            // unchanged.
            vh.parent.setOnClickListener(view -> {
                if (clickListener != null) {
                    // Featured entries open only for premium users; other users get the purchase
                    // dialog instead.
                    if (news.featured == 1) {
                        if(BillingUtils.isPremiumUser(ctx)){
                            clickListener.onItemClick(view, news, position);
                        }else {
                            // The context must be an ActivitySearch, which holds the dialog field
                            // and supplies the price texts; any other context throws
                            // ClassCastException.
                            ActivitySearch act = (ActivitySearch) ctx;

                            //REGION DIALOG
                            act.premiumDialog = new AlertDialog.Builder(act).create();
                            // Not cancelable, so back presses and taps outside do not close the
                            // dialog.
                            act.premiumDialog.setCancelable(false);
                            act.premiumDialog.show();
                            LayoutInflater layoutInflater = act.getLayoutInflater();
                            Gson gson = new Gson();
                            // The stored config JSON picks the layout: the trial layout when it
                            // parses and isTrial() is true, and the alternative layout otherwise,
                            // including when parsing yields null.
                            ConfigApp config = gson.fromJson(CommonUtils.getConfig(act), ConfigApp.class);
                            View popupView;
                            if (config != null && config.isTrial()) {
                                popupView = layoutInflater.inflate(R.layout.layout_activity_shop_popup, null);
                            } else {
                                popupView = layoutInflater.inflate(R.layout.layout_activity_shop_popup_alt, null);
                            }

                            // Both popup layouts must provide these ids, because the views are
                            // used without null checks.
                            ConstraintLayout lytTrial = popupView.findViewById(R.id.buy_trial);
                            ImageView closeBtn = popupView.findViewById(R.id.button_close);
                            TextView subsPrice = popupView.findViewById(R.id.subs_price);
                            TextView labelPeriod = popupView.findViewById(R.id.label_billing);

                            subsPrice.setText(act.getProductPrice());
                            labelPeriod.setText(act.getBillingPeriod());
                            // Pulses the purchase button between normal size and 1.1 times its
                            // size, reversing every 666 ms with no end.
                            PropertyValuesHolder hx = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
                            PropertyValuesHolder hy = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
                            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(lytTrial, hx, hy);
                            animator.setDuration(666);
                            animator.setRepeatCount(ObjectAnimator.INFINITE);
                            animator.setRepeatMode(ObjectAnimator.REVERSE);
                            animator.start();
                            // Stopped when the dialog closes, so it holds no views after that.
                            act.premiumDialog.setOnDismissListener(dialog -> animator.cancel());
                            // Set after show(), because showing builds the dialog's own content,
                            // which would otherwise replace this view.
                            act.premiumDialog.getWindow().setContentView(popupView);
                            closeBtn.setOnClickListener(new DismissSearchClickListener(act));
                            lytTrial.setOnClickListener(new PurchaseClickListener(act));

                            //END REGION DIALOG
                        }
                    } else {
                        clickListener.onItemClick(view, news, position);
                    }
                }
            });
            // An entry whose created_at differs from last_update shows the updated badge; it hides
            // the featured label on featured rows and the flare on regular rows.
            if (news.created_at != news.last_update) {
                if(news.featured == 1){
                    vh.featured.setVisibility(View.GONE);
                } else {
                    vh.flare.setVisibility(View.GONE);
                }
                vh.updated.setVisibility(View.VISIBLE);}
            else {
                // A featured entry that has not been updated shows its label and flare, and shakes
                // once on each bind.
                if(news.featured == 1) {
                    vh.featured.setVisibility(View.VISIBLE);
                    if(vh.flare != null)
                        vh.flare.setVisibility(View.VISIBLE);
                    Animation shake = AnimationUtils.loadAnimation(vh.itemView.getContext(), R.anim.shake);
                    vh.parent.startAnimation(shake);
                    // The holder's flare gets one slow marquee, which keeps running while the holder
                    // is reused.
                    if (vh.marquee == null)
                        vh.flare.getViewTreeObserver().addOnPreDrawListener(vh.marquee = new SlowMarqueeListener(vh.flare));
                }else {
                    // A regular entry that has not been updated hides the flare, so the regular
                    // layout must contain the flare view too.
                    vh.flare.setVisibility(View.GONE);
                }
                vh.updated.setVisibility(View.GONE);
            }
        } else {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 1 uses the regular row layout, type 2 the premium one, and any other value, in
        // practice 0, the loading row.
        if (viewType == 1) {
            vh = new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list, parent, false));
        } else if (viewType == 2) {
            vh = new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_premium, parent, false));
        } else {
            vh = new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        return vh;
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_loading);
        }
    }

    /**
     * Holder whose views are found by ids shared by both news layouts; marquee remembers the one
     * SlowMarqueeListener this holder has attached to its flare.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title, updated, featured;
        public ImageView image, flare;
        public SlowMarqueeListener marquee;
        public View parent;
        public TextView totalView, totalLikes;

        public NewsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            updated = itemView.findViewById(R.id.updated);
            featured = itemView.findViewById(R.id.featured);
            image = itemView.findViewById(R.id.image);
            flare = itemView.findViewById(R.id.ivFlare);
            parent = itemView.findViewById(R.id.lytParent);
            totalView = itemView.findViewById(R.id.total_view);
            totalLikes = itemView.findViewById(R.id.total_likes);
        }
    }
}
