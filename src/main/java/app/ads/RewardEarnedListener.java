/*
 * When the user earns a reward, it calls the static ActivityContentDetails.handleRewardEarned and
 * then resets the unlockNumber counter in the prefUnlock preferences to 0.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final Activity activity;

    public RewardEarnedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        Log.d("REWARD_TAG", "onUserEarnedReward: Reward earned");
        ActivityContentDetails.handleRewardEarned();

        // apply writes the reset in the background, after the reward handler has returned.
        activity.getSharedPreferences("prefUnlock", Context.MODE_PRIVATE).edit().putInt("unlockNumber", 0).apply();


    }

}
