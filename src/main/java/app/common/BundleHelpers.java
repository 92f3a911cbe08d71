package app.common;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Builds the analytics parameter bundles the shop buttons log.
 */
public class BundleHelpers {

    /**
     * Both values go under the standard analytics item keys; a null argument is stored as a null
     * value.
     */
    public static Bundle eventParams(String itemId, String itemName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        return params;
    }
}
