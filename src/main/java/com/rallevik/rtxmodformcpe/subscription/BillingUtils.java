package com.rallevik.rtxmodformcpe.subscription;

import android.content.Context;

/**
 * The premium flag, kept in the app's "MAIN_PREF" preferences. It is set only by PlayBillingHelper
 * after a purchase or a purchases query.
 */
public class BillingUtils {

    /**
     * Defaults to false, so a device with no stored flag counts as not premium.
     */
    public static boolean isPremiumUser(Context context) {
        return context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE)
                .getBoolean(PlayBillingHelper.IS_PREMIUM, false);
    }

    public static void setBooleanPreferenceValue(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value.
        context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
