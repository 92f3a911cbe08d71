package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.safedk.android.utils.Logger;

/**
 * Helper class for managing advertisements in the application.
 * <p>
 * This class handles the loading and displaying of different types of ads:
 * <ul>
 *   <li>Banner ads</li>
 *   <li>Rewarded ads - users can earn rewards for watching</li>
 *   <li>Interstitial ads - full-screen ads</li>
 * </ul>
 * All methods check if the user is a premium user before showing ads.
 *
 */
public class AdHelper {

    /**
     * Static reference to the loaded rewarded ad.
     * Set when an ad is loaded and cleared when dismissed or failed to show.
     */
    public static RewardedAd rewardedAd;

    /**
     * Static reference to the loaded interstitial ad.
     * Set when an ad is loaded and cleared when dismissed or failed to show.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Holds the banner from the most recent loadBannerAd call and is replaced on each call.
     */
    public static AdView bannerAdView;

    /**
     * Loads a banner ad in the specified activity.
     * <p>
     * The method checks if the user is a premium user before loading the ad.
     * The AdView and the remove ads button are made visible before the ad is requested.
     * </p>
     *
     * @param activity The activity in which the banner ad should be displayed
     * @see AdView
     * @see AdRequest
     * @see BillingUtils#isPremiumUser
     */
    public static void loadBannerAd(Activity activity) {
        // Premium users skip the whole banner setup, so the remove-ads button and the AdView keep
        // their current visibility.
        if (!BillingUtils.isPremiumUser(activity)) {

            if (activity.getResources().getString(R.string.bannerID_admob) == null) {
                return;
            }

            AdRequest.Builder builder = new AdRequest.Builder();
            // The remove-ads button is optional in a layout; if it is missing, it is skipped.
            ImageView button = activity.findViewById(R.id.btn_remove_ads);
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }

            AdRequest request = builder.build();
            // Published in the static field before the load is issued.
            AdView bannerAd = activity.findViewById(R.id.adView);
            bannerAdView = bannerAd;
            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.loadAd(request);
            // If the activity is already destroyed when the load is issued, its banner is
            // destroyed right away.
            if (activity.isDestroyed()) {
                bannerAd.destroy();
            }

        }
    }

    /**
     * Loads a rewarded ad that can be shown to users for rewards.
     * <p>
     * The method checks if the user is a premium user before loading the ad.
     * If the ad is loaded successfully, it is stored in the rewardedAd static field.
     * </p>
     *
     * @param activity The activity context for loading the ad
     * @see RewardedAd
     * @see AdRequest
     * @see BillingUtils#isPremiumUser
     */
    public static void loadRewardedAd(Activity activity) {
        // Nothing loads for premium users, so rewardedAd keeps whatever it already held.
        if (!BillingUtils.isPremiumUser(activity)) {
            AdRequest request = new AdRequest.Builder().build();

            RewardedAd.load(activity,
                    activity.getResources().getString(R.string.rewardID_admob),
                    request,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd loadedAd) {

                            super.onAdLoaded(loadedAd);
                            Log.d("REWARD_TAG", "onAdLoaded: ");
                            // Only stored here. Unlike RewardedAdLoadListener, no countdown or
                            // show follows.
                            rewardedAd = loadedAd;

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.d("REWARD_TAG", "onAdFailedToLoad: " + loadAdError.getMessage());

                            // Cleared so callers see null rather than an older ad.
                            rewardedAd = null;

                        }
                    });
        }
    }

    /**
     * Shows an interstitial ad with a progress dialog showing remaining time.
     * <p>
     * The method checks if the user is a premium user before showing the ad;
     * premium users are taken to the destination directly.
     * The ad is shown after a 1.5 second countdown, and the progress dialog updates every second.
     * After the ad is dismissed or fails, the destination activity is launched.
     * </p>
     *
     * @param activity    The current activity from which to show the ad
     * @param destination The intent containing the destination activity
     * @see InterstitialAd
     * @see AdRequest
     * @see KProgressHUD
     * @see BillingUtils#isPremiumUser
     */
    public static void showInterstitial(Activity activity, Intent destination) {
        if (!BillingUtils.isPremiumUser(activity)) {
            try {

                // The dialog is set up and shown before the load starts, so it is visible during
                // the request.
                KProgressHUD progressDialog = new KProgressHUD(activity);
                progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressDialog.setLabel(activity.getResources().getString(R.string.loading_ads));
                progressDialog.setCancellable(true);
                progressDialog.setAnimationSpeed(2);
                progressDialog.setDimAmount(0.5f);
                progressDialog.show();

                AdRequest request = new AdRequest.Builder().build();
                // The callback takes over the dialog and the destination. Every load outcome
                // eventually opens the destination.
                InterstitialAd.load(activity,
                        activity.getResources().getString(R.string.intersID_admob), request,
                        new InterstitialLoadCallback(progressDialog, activity,destination));

            } catch (Exception e) {
                // An exception during setup is only logged, and the destination is not opened in
                // that case.
                e.printStackTrace();
            }
        } else {
            // Premium users go straight to the destination, with no dialog and no ad.
            launchActivity(activity, destination);
        }
    }

    /**
     * Logs the call and starts the activity; does nothing for a null intent.
     */
    public static void launchActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Unlike the copies in the interstitial classes, this path reports no ad click.
        activity.startActivity(intent);
    }
}
