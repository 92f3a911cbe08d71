package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdDelivery;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Kept so the test can drive the main screen through background and return.
     */
    ActivityController<ActivityMain> controller;
    ActivityMain main;
    News news = new News();

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        main = controller.get();
        news.id = 1;
    }

    Intent openedDetails() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void interstitialCountdownOpensDetailsThenRewardUnlocks() {
        // openContent shows an interstitial first, and the details screen starts only after its
        // countdown.
        ActivityContentDetails.openContent(main, news, null);
        ShadowLooper.idleMainLooper();
        // Nothing has started yet because the countdown is still running.
        assertNull(shadowOf(main).getNextStartedActivity());
        // After 2 s the countdown ends and the details screen opens.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ActivityContentDetails details = Robolectric.buildActivity(ActivityContentDetails.class, openedDetails()).setup().get();
        ShadowLooper.idleMainLooper();
        // ActivityMain left an unlock pending
        assertEquals(View.VISIBLE, details.unlockButton.getVisibility());

        details.unlockButton.performClick();
        details.unlockDialog.findViewById(R.id.btn_watch_ad).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Watching the reward ad brings unlockNumber to 0 and swaps the unlock button for
        // download.
        assertEquals(0, details.getSharedPreferences("prefUnlock", 0).getInt("unlockNumber", -1));
        assertEquals(View.GONE, details.unlockButton.getVisibility());
        assertEquals(View.VISIBLE, details.downloadButton.getVisibility());
        assertFalse(details.unlockDialog.isShowing());
    }

    @Test
    public void returnFromBackgroundShowsAppOpenAdThenLoadsAFreshOne() {
        ShadowLooper.idleMainLooper();
        MyApplication.AppOpenAdManager manager = MyApplication.getInstance().appOpenAdManager;
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        // Stopping the only activity sends the app to the background.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
        // Coming back shows the ad loaded at start.
        assertTrue(manager.isShowing);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(manager.isShowing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(manager.appOpenAd);
        // A shown ad is replaced by a newly loaded one, never reused.
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void failedLoadsStillOpenDetailsAndClearUnlock() {
        // The interstitial fails with "No fill", and the details screen must open anyway.
        AdDelivery.nextLoadError = new LoadAdError(3, "No fill");
        ActivityContentDetails.openContent(main, news, null);
        ShadowLooper.idleMainLooper();
        ActivityContentDetails details = Robolectric.buildActivity(ActivityContentDetails.class, openedDetails()).setup().get();

        details.unlockButton.performClick();
        // The reward ad fails too. The unlock still clears, and a toast reports the failure.
        AdDelivery.nextLoadError = new LoadAdError(3, "No fill");
        details.unlockDialog.findViewById(R.id.btn_watch_ad).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, details.getSharedPreferences("prefUnlock", 0).getInt("unlockNumber", -1));
        assertEquals("Ad was not loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.unlockButton.getVisibility());
    }
}
