/*
 * View holder for a native ad row. It keeps only the applovin_native_ad_container frame, looked up
 * once when the holder is created, for later binding.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.rtxmodformcpe.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout adContainer;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        LinearLayout nativeAdContainer = itemView.findViewById(R.id.native_ad_view_container);
        adContainer = itemView.findViewById(R.id.applovin_native_ad_container);
    }
}
