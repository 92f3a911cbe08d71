// Stand-in for Google Mobile Ads com.google.android.gms.ads.LoadAdError: why an ad load failed.
// A test passes one to AdDelivery.nextLoadError to make the next load fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
