// Stand-in for the SafeDK instrumentation hook com.safedk.android.analytics.brandsafety.BrandSafetyUtils: does nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
