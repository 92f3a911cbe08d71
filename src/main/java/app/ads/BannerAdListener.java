/*
 * Banner listener whose only override, for a failed load, defers to the AdListener default.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {


    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

}
