/*
 * Callback handed to the mobile ads SDK during application startup; once SDK initialisation
 * completes it writes one debug log line under the app-open-ad tag and does nothing else.
 */
package com.rallevik.rtxmodformcpe.data;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAdsInitListener implements OnInitializationCompleteListener {

    public MobileAdsInitListener(MyApplication myApplication) {

    }

    @Override
    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
        Log.d("APP_OPEN_AD_TAG", "onInitializationComplete: ");
    }
}
