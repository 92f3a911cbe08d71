/*
 * PagerAdapter that builds one page per ShopItem from item_viewpager, filling in its title,
 * description and image. The page view returned from instantiateItem is itself the key: the pager
 * matches it through isViewFromObject and hands it back to destroyItem for removal. getCount reads
 * the array length, so the array must be set before the pager asks for pages.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.ShopItem;

public class ShopPagerAdapter extends PagerAdapter {
    public ShopItem[] items;
    public LayoutInflater inflater;

    public ShopPagerAdapter(Context context, ShopItem[] items) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check; a key that is not a ConstraintLayout makes the cast throw.
        return view == ((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating without attaching keeps the returned view as the page, and addView below does
        // the one attach.
        View view = inflater.inflate(R.layout.item_viewpager, container, false);
        TextView title = view.findViewById(R.id.label_title);
        TextView description = view.findViewById(R.id.label_description);
        ImageView imageView = view.findViewById(R.id.imageViewMain);

        title.setText(items[position].getTitle());
        description.setText(items[position].getDescription());
        imageView.setImageResource(items[position].getImage());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
