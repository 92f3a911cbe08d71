/*
 * Handles an unlock tap in three steps. The content screen processes the tap, the shared unlock
 * state is refreshed, and then the "unlockNumber" preference is set to 1 for UnlockAdClickListener
 * to read. apply() writes it asynchronously.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class UnlockPrefClickListener implements View.OnClickListener {

    public final ActivityContentDetails activity;

    public UnlockPrefClickListener(ActivityContentDetails activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.handleUnlockClick();
        ActivityContentDetails.refreshUnlockState();
        // the next download click shows a rewarded ad
        SharedPreferences preferences = activity.getSharedPreferences("prefUnlock", Context.MODE_PRIVATE);
        preferences.edit().putInt("unlockNumber", 1).apply();
    }
}
