package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.RewardAdLoader;

public class UnlockAdClickListener implements View.OnClickListener {

    public final ActivityContentDetails activity;

    public UnlockAdClickListener(ActivityContentDetails activity, int i)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

        SharedPreferences preferences = activity.getSharedPreferences("prefUnlock", Context.MODE_PRIVATE);
        int unlockNumber = preferences.getInt("unlockNumber",0);
        // non-premium users have to watch a rewarded ad once an unlock is pending
        if (unlockNumber == 1 && !BillingUtils.isPremiumUser(activity)) {
            b.l.a.e_2 progressHud = new b.l.a.e_2(activity);
            progressHud.g(1);
            progressHud.f("Loading Ads");
            progressHud.c(true);
            progressHud.f = 2;
            progressHud.e(0.5f);
            progressHud.h();
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(activity, activity.getResources().getString(R.string.rewardID_admob), adRequest, new RewardAdLoader(progressHud,activity));
        }
    }
}
