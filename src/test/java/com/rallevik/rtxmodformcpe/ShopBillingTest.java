package com.rallevik.rtxmodformcpe;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.view.View;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.ProxyBillingActivity;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from TestHost.setUp(), so server data, billing state and screen statics do not
 * carry over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBillingTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /**
     * Reads the premium flag through the app's own BillingUtils, the same value the screens use.
     */
    static boolean premium() {
        return BillingUtils.isPremiumUser(RuntimeEnvironment.getApplication());
    }

    /** The host's part: a resolvable billing service of the store's package, bound with a binder. */
    static void playStore() {
        // Both registrations are needed: the resolve info makes the billing intent resolvable, and
        // the component mapping gives bindService a binder to return. Without this call the shop
        // runs with no store, as in the first test.
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), new Binder());
    }

    @Test
    public void withoutStoreShopShowsFallbackPriceAndGrantsNothing() throws Exception {
        ActivityShop shop = Robolectric.buildActivity(ActivityShop.class).setup().get();
        // With no store answering, the shop keeps its built-in fallback price and a yearly period.
        assertEquals("13,99 \u20ac + TAX", shop.priceText.getText().toString());
        assertEquals("Year", shop.periodText.getText().toString());
        shop.findViewById(R.id.btn_subscribe).performClick();
        shop.findViewById(R.id.btn_restore).performClick();
        // Lets any late replies arrive, so the asserts below also cover delayed grants.
        HomeFeedTest.settle();
        assertFalse(premium());
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void storeSellsOnlyRecordedPurchaseAndRestoreWithNoneRemovesPremium() throws Exception {
        playStore();
        String sku = PlayBillingHelper.SKU_SUB;
        // The period "P1M" is one month, so the period text must become R.string.one_month.
        BillingStore.addSubscription(sku, "Premium", "4,99 \u20ac", "P1M");
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        main.get().findViewById(R.id.nav_menu_remove_ads).performClick();
        ActivityShop shop = AccountsTest.next(main.get(), ActivityShop.class);
        // The price arrives asynchronously from the billing client, so this polls instead of
        // asserting once.
        until(() -> "4,99 \u20ac".equals(shop.priceText.getText().toString()));
        assertEquals(shop.getString(R.string.one_month), shop.periodText.getText().toString());

        shop.findViewById(R.id.btn_subscribe).performClick();
        // No purchase is recorded yet, so the flow ends as cancelled and premium stays off.
        AccountsTest.next(shop, ProxyBillingActivity.class);
        until(() -> "Purchase Cancelled...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(premium());

        // Set by hand so the restore below is seen to clear a stale flag when the store has no
        // purchases.
        BillingUtils.setBooleanPreferenceValue(shop, PlayBillingHelper.IS_PREMIUM, true);
        shop.findViewById(R.id.btn_restore).performClick();
        until(() -> AccountsTest.shows(shop.getWindow().getDecorView(), "Restore: No Active Purchases Found"));
        assertFalse(premium());

        // Recorded after the restore with no further tap: premium is granted, the purchase
        // acknowledged and the shop closed.
        BillingStore.recordPurchase(sku);
        until(() -> premium() && BillingStore.isAcknowledged(sku) && shop.isFinishing());
        until(() -> main.get().findViewById(R.id.nav_menu_remove_ads).getVisibility() == View.GONE);
    }
}
