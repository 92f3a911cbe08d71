package com.rallevik.rtxmodformcpe;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads.AppUtils;
import app.handlers.PrivacyPolicyClickListener;
import app.handlers.RestorePurchaseClickListener;
import app.handlers.SubscribeTrialClickListener;
import app.handlers.TermsClickListener;
import app.ui.adapter.ShopPagerAdapter;
import b.c.a.a.k_2;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.ShopItem;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The subscription shop: what premium gives, the price and period, subscribe and restore, and the
 * privacy and terms links. It closes itself once the user is premium.
 */
public class ActivityShop extends PlayBillingHelper {

    public FirebaseAnalytics analytics;

    // Views
    public ViewPager viewPager;
    public TextView priceText;
    public TextView periodText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        analytics = FirebaseAnalytics.getInstance(this);

        // There are three pages, one for each premium benefit, all with the same icon.
        ShopItem[] items = new ShopItem[]{
                new ShopItem(R.string.shop_item_ads_title, R.string.shop_item_ads_text, R.drawable.crownnext),
                new ShopItem(R.string.shop_item_premium_title, R.string.shop_item_premium_text, R.drawable.crownnext),
                new ShopItem(R.string.shop_item_wait_title, R.string.shop_item_wait_text, R.drawable.crownnext)
        };
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ShopPagerAdapter(this, items));

        priceText = findViewById(R.id.subs_price);
        periodText = findViewById(R.id.label_billing);
        // The helper's fallback text shows until the product details arrive.
        updateSubPrices(null);

        findViewById(R.id.btn_subscribe).setOnClickListener(new SubscribeTrialClickListener(this));
        findViewById(R.id.btn_restore).setOnClickListener(new RestorePurchaseClickListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.btn_terms).setOnClickListener(new TermsClickListener(this));

        AppUtils.setupStatusBar(this);
        MyApplication.getInstance().logEvent(getClass());
    }

    @Override
    public void updateSubPrices(Map<String, k_2> skuMap) {
        priceText.setText(getProductPrice());
        periodText.setText(getBillingPeriod());
    }

    @Override
    public void refresh() {
        if (BillingUtils.isPremiumUser(this)) {
            finish();
        }
    }
}
