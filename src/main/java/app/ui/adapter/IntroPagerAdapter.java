/*
 * PagerAdapter that turns each ShopItem into one intro page showing its title, description and
 * image resource. instantiateItem inflates the page, attaches it and returns the view itself as
 * the page key. isViewFromObject compares that key by identity, and destroyItem removes it. Pages
 * are built on demand, and nothing is cached between creating and destroying a page.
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

public class IntroPagerAdapter extends PagerAdapter {
    public ShopItem[] items;
    public LayoutInflater inflater;

    public IntroPagerAdapter(Context context, ShopItem[] items) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The cast requires the key to be a ConstraintLayout, which is the root of
        // item_viewpager_intro; the comparison is by reference.
        return view == ((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing false returns the page itself rather than the container, and lets the addView
        // call below do the single attach.
        View view = inflater.inflate(R.layout.item_viewpager_intro, container, false);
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
