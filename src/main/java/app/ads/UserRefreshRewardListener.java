package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import b.f.a.userdata.UserQuotaManager;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Reward callback that, after the ad pays out, passes the signed-in user to quotaManager so the
 * details screen can be refreshed.
 */
public class UserRefreshRewardListener implements OnUserEarnedRewardListener {

    /**
     * Fixed at construction; nothing here is read until the reward callback fires.
     */
    public final UserQuotaManager quotaManager;
    public final ActivityContentDetails details;
    public final FirebaseAuth auth;

    public UserRefreshRewardListener(UserQuotaManager quotaManager, ActivityContentDetails details, FirebaseAuth auth) {
        this.quotaManager = quotaManager;
        this.details = details;
        this.auth = auth;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // The log line runs before the refresh, so it appears even when no user is signed in.
        Log.d("REWARD_TAG", "onUserEarnedReward: Reward earned");
        // The same details object fills both parameters. getUid() is null when no one is signed
        // in.
        quotaManager.fetchUserAndRefresh(details, details, auth.getUid());
    }
}
