/*
 * Main screen of the app: it swaps a home, topic or bookmarks fragment into frame_container from a
 * side drawer, and its toolbar offers search, notifications with an unread badge, and the premium
 * shop. onCreate wires consent, a connectivity receiver, the toolbar, the drawer, a daily
 * notification alarm, a banner and the first fragment, then may show a blocking update dialog.
 * onResume rereads the login state and the unread count; setupNavigationView and
 * onCreateOptionsMenu then draw from those fields. The shop popup starts a purchase through the
 * PlayBillingHelper base class, and the refresh override rebuilds the screen once premium is
 * detected.
 */
package com.rallevik.rtxmodformcpe;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.handlers.CancelClickListener;
import app.handlers.ConsentInfoFailureListener;
import app.handlers.ConsentInfoUpdateListener;
import app.handlers.DismissDialogClickListener;
import app.handlers.RateAppClickListener;
import app.screens.BookmarksFragment;
import app.screens.HomeFragment;
import app.screens.TopicFragment;
import app.ui.data.CacheDao;
import app.ads.AdHelper;
import app.ads.AppUtils;
import app.ads.DialogDismissListener;
import app.service.MediaUrls;
import app.service.NetworkReceiver;
import app.service.PreferenceHelper;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.ConfigApp;
import com.rallevik.rtxmodformcpe.model.Info;
import com.rallevik.rtxmodformcpe.model.User;
import com.rallevik.rtxmodformcpe.room.AppDatabase;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;
import com.rallevik.rtxmodformcpe.utils.ShowNotification;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import java.util.Calendar;

public class ActivityMain extends PlayBillingHelper {
    /**
     * Static, so it tracks the last lifecycle event of any instance: true from onStart until
     * onStop or onDestroy.
     */
    public static boolean isActivityVisible = false;

    /**
     * Both are reloaded from MyApplication in each onResume and read by setupNavigationView when
     * it fills the drawer header; until the first resume, user is an empty User and loggedIn is
     * false.
     */
    public boolean loggedIn = false;
    public User user = new User();
    /**
     * Created on first selection in onDrawerMenuClick and kept, so returning to a drawer item
     * reuses the same fragment instance.
     */
    public HomeFragment homeFragment;
    public TopicFragment categoriesFragment;
    public BookmarksFragment savedFragment;
    public ActionBar actionBar;
    public Toolbar toolbar;
    /**
     * onCreate assigns navRemoveAds only for a premium user and navManageGdpr only when consent
     * was obtained, so each stays null otherwise; refresh relies on that null to detect a screen
     * built before the purchase.
     */
    public LinearLayout navRemoveAds, navManageGdpr;
    public TextView toolbarTitle;
    public FirebaseAnalytics analytics;
    public CacheDao dao;
    public DrawerLayout drawerLayout;
    public PreferenceHelper preferenceHelper;
    /**
     * Keeps the latest popup so refresh can dismiss it after a purchase.
     */
    public AlertDialog shopDialog;
    public ImageView removeAdsButton;
    /**
     * -1 means no count has been read yet; the badge is shown only for counts above zero, so -1
     * and 0 both hide it.
     */
    public int lastBadgeCount = -1;
    /**
     * Static and reset in every onCreate; the drawer's consent item calls requestConsentInfoUpdate
     * on it.
     */
    public static ConsentInformation consentInformation;
    public NetworkReceiver networkReceiver;

    /**
     * Premium users get a snackbar instead of the shop, so the shop screen is opened only for
     * users without the purchase.
     */
    public final void openShop() {
        if (!BillingUtils.isPremiumUser(this)) {
            Intent intent = new Intent(this, ActivityShop.class);
            startActivityLogged(this, intent);
        } else {
            Snackbar.make(drawerLayout, getString(R.string.message_premium), Snackbar.LENGTH_SHORT).show();
        }
    }

    // CALL THIS METHOD TO SHOW POPUP
    public void showShopPopup() {
        // The dialog is shown before its content is set: AlertDialog builds its own layout when
        // first shown, and the window content set further down then replaces it. Not cancelable,
        // so only the close button or refresh removes it.
        shopDialog = new AlertDialog.Builder(this).create();
        shopDialog.setCancelable(false);
        shopDialog.show();
        LayoutInflater inflater = getLayoutInflater();

        // An empty config string leaves config null, which picks the alternate layout; only a
        // parsed config with isTrial true selects the trial layout.
        ConfigApp config = null;
        String json_config = CommonUtils.getConfig(this);
        if (!json_config.isEmpty()) {
            config = new Gson().fromJson(json_config, ConfigApp.class);
        }

        View shopPopup = inflater.inflate((config != null && config.isTrial()) ?
                        R.layout.layout_activity_shop_popup :
                        R.layout.layout_activity_shop_popup_alt,
                null);

        ConstraintLayout buy_trial = shopPopup.findViewById(R.id.buy_trial);
        ImageView button_close = shopPopup.findViewById(R.id.button_close);
        TextView priceText = shopPopup.findViewById(R.id.subs_price);
        TextView billingPeriod = shopPopup.findViewById(R.id.label_billing);
        // Price and period text come from the billing base class and may be empty if product
        // details were not loaded.
        priceText.setText(getProductPrice());
        billingPeriod.setText(getBillingPeriod());

        // Scales the buy button from its current size to 110% over 666 ms and back in reverse,
        // forever, so one full pulse takes 1332 ms.
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(buy_trial,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        pulse.setDuration(666);

        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        pulse.setRepeatMode(ObjectAnimator.REVERSE);

        pulse.start();

        // Replaces the dialog window's content with the inflated popup, which is why the
        // findViewById lookups above run on shopPopup and not on the dialog.
        shopDialog.getWindow().setContentView(shopPopup);

        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "btn_dismiss_shop_popup");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "dismiss_btn_popup");
                analytics.logEvent("btn_dismiss_popup_click", params);
                shopDialog.dismiss();
            }
        });

        // Logs the tap, then starts the purchase flow for SKU_SUB; the dialog stays open until
        // refresh dismisses it or the user closes it.
        buy_trial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "btn_sub_shop_popup");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "start_trial_btn_popup");
                analytics.logEvent("btn_sub_popup_click", params);
                launchInAppPurchaseFlow(SKU_SUB);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A true EXIT extra asks the activity to finish, and the rest of the setup is skipped.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXIT", false)) {
            finish();
            return;
        }

        analytics = FirebaseAnalytics.getInstance(this);
        preferenceHelper = new PreferenceHelper(this);

        // Read before any consent request here, so the status reflects whatever was stored from
        // earlier runs.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Hides the remove-ads drawer row for premium users; this assignment is also what marks
        // the screen as built for a premium user in refresh.
        if (BillingUtils.isPremiumUser(this)) {
            navRemoveAds = findViewById(R.id.nav_menu_remove_ads);
            navRemoveAds.setVisibility(View.GONE);
        }
        int status = consentInformation.getConsentStatus();
        // The privacy-settings row stays hidden unless consent was already obtained.
        if(status == ConsentInformation.ConsentStatus.OBTAINED) {
            navManageGdpr = findViewById(R.id.nav_manage_gdpr);
            navManageGdpr.setVisibility(View.VISIBLE);
        }
        // Database Cache
        dao = AppDatabase.getInstance(this).getDao();
        // Registered on the application context and unregistered in onDestroy, so each main
        // screen holds one receiver.
        MyApplication context = MyApplication.getInstance();
        networkReceiver = new NetworkReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);

        // Toolbar & ActionBar
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_menu_alt);
        // Tints the menu icon white; SRC_ATOP keeps the icon's shape and replaces its colour.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The action bar's own title is cleared because the visible heading is the separate
        // toolbarTitle view.
        getSupportActionBar().setTitle(null);
        toolbarTitle.setText(R.string.title_menu_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.tintOverflowIcon(toolbar, getResources().getColor(R.color.white));
        AppUtils.setupStatusBar(this);

        // Also called from every onResume, so the drawer header follows login changes made on
        // other screens.
        setupNavigationView();

        // Targets 17:30:00 today, or tomorrow if that time has already passed, then repeats about
        // daily. setRepeating is inexact on current Android.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
        Intent intent = new Intent(getApplicationContext(), ShowNotification.class);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Request code 0 with the same intent yields an equal PendingIntent on every onCreate, so
        // AlarmManager replaces the earlier alarm and does not add another. For example, created
        // at 18:00, the first alarm is 17:30 the next day.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        // Loads the banner for this activity.
        AdHelper.loadBannerAd(this);

        SharedPreferences preferences = getSharedPreferences("prefUnlock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Writes 1 on each creation of this screen, so any earlier value is reset.
        editor.putInt("unlockNumber", 1);

        editor.apply();
        // Toolbar
        actionBar.setTitle("");

        // The initial home fragment is both assigned to homeFragment and added to the back stack,
        // so the drawer's home item reuses it.
        homeFragment = new HomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, homeFragment);
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction run even if the state was already saved; on
        // restore the change may be lost rather than throwing.
        fragmentTransaction.commitAllowingStateLoss();
        Info appInfo = MyApplication.getInstance().appInfo;
        // A null appInfo means no dialog; only appInfo that is present and inactive shows the
        // non-cancelable update prompt, whose buttons lead to the store page or dismiss it.
        if (appInfo != null && !appInfo.active) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);

            View update = dialog.findViewById(R.id.bt_update);

            update.setOnClickListener(new RateAppClickListener(this));

            View close = dialog.findViewById(R.id.bt_close);

            close.setOnClickListener(new DismissDialogClickListener(this, dialog));

            dialog.show();
        }
        getWindow();

        MyApplication.getInstance().logEvent(getClass());

        removeAdsButton = findViewById(R.id.btn_remove_ads);
        // The toolbar's remove-ads button always opens the popup, unlike openShop, which checks
        // premium first.
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShopPopup(); //This line shows the SHOP POPUP.
            }
        });
    }

    //CLICK LISTENERS OF ALL DRAWER LAYOUT ITEMS
    public void onDrawerMenuClick(View view) {
        Fragment fragment = null;
        // The action bar title is saved before the switch and written back after it; the heading
        // the user sees is toolbarTitle, which only the fragment items change.
        final String title = actionBar.getTitle().toString();

        // Only home, topics and saved set a fragment; every other item opens a screen, link or
        // dialog and leaves the current fragment in place.
        switch (view.getId()) {
            case R.id.nav_menu_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                fragment = homeFragment;
                toolbarTitle.setText(R.string.title_menu_home);
                break;
            case R.id.nav_menu_categories:
                if (categoriesFragment == null) {
                    categoriesFragment = new TopicFragment();
                }
                fragment = categoriesFragment;
                toolbarTitle.setText(R.string.title_menu_topic);
                break;
            case R.id.nav_menu_community:
                AppUtils.openUrl(this, "https://community.example/feed", false);
                break;
            case R.id.nav_menu_streams:
                AppUtils.openUrl(this, "https://streams.example/uploads/pages/streams/", false);
                break;
            case R.id.nav_menu_saved:
                if (savedFragment == null) {
                    savedFragment = new BookmarksFragment();
                }
                fragment = savedFragment;
                toolbarTitle.setText(R.string.title_menu_saved);
                break;
            case R.id.nav_menu_remove_ads:
                openShop();
                break;
            case R.id.nav_restore_purchase:
                restorePurchase();
                break;
            case R.id.nav_menu_notif:
                startActivityLogged(this, new Intent(this, ActivityNotification.class));
                break;
            case R.id.nav_menu_help:
                ActivityHelpAlt.start(ActivityMain.this);
                break;
            case R.id.nav_menu_rate:
                AppUtils.openStoreListing(this);
                break;
            case R.id.nav_menu_disclaimer:
                TextView disclaimerView = new TextView(this);
                // Linkify turns web addresses in the text into link spans, and LinkMovementMethod
                // makes those spans respond to taps inside the dialog.
                final SpannableString disclaimer = new SpannableString(getString(R.string.about_text_disclaimer));
                Linkify.addLinks(disclaimer, Linkify.WEB_URLS);
                disclaimerView.setText(disclaimer);
                disclaimerView.setMovementMethod(LinkMovementMethod.getInstance());
                disclaimerView.setPadding(
                        (int) getResources().getDimension(R.dimen.about_padding),
                        (int) getResources().getDimension(R.dimen.about_padding),
                        (int) getResources().getDimension(R.dimen.about_padding),
                        (int) getResources().getDimension(R.dimen.about_padding)
                );
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.about_disclaimer))
                        .setView(disclaimerView)
                        .setCancelable(false)
                        .setNegativeButton(getString(android.R.string.ok), new CancelClickListener(this));
                builder.create().show();
                break;
            case R.id.nav_manage_gdpr:
                // Requests fresh consent info with the under-age flag off; the update listener
                // receives this activity as both context and activity.
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
                consentInformation.requestConsentInfoUpdate(this, params,
                        new ConsentInfoUpdateListener(this, this),
                        ConsentInfoFailureListener.instance);
                break;
            case R.id.nav_menu_faq:
                startActivityLogged(this, new Intent(this, ActivityFaq.class));
                break;
        }

        actionBar.setTitle(title);

        // The drawer closes for every item, including those that open another screen.
        drawerLayout.closeDrawers();
        // Each fragment swap is added to the back stack, but onBackPressed here toggles the drawer
        // and never pops that stack.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The navigation icon opens the start drawer, or the end drawer if the start one is
        // already open.
        if (id == android.R.id.home) {
            drawerLayout.openDrawer(drawerLayout.isDrawerOpen(GravityCompat.START) ? GravityCompat.END : GravityCompat.START);
        } else if (id == R.id.action_search) {
            ActivitySearch.navigate(this, null, null);
        } else if (id == R.id.action_notification) {
            startActivityLogged(this, new Intent(this, ActivityNotification.class));
        } else if (id == R.id.action_premium) {
            openShop();
        } else {
            // Any other item only shows its title in a toast.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // Always returns the superclass result after handling the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loggedIn holds the login state from isLoggedIn. It is not the purchase state that
        // BillingUtils.isPremiumUser checks elsewhere in this class.
        loggedIn = MyApplication.getInstance().isLoggedIn();
        user = MyApplication.getInstance().currentUser;
        setupNavigationView();

        int unreadCount = dao.countUnreadNotifications();
        // invalidateOptionsMenu triggers onCreateOptionsMenu, which redraws the badge from
        // lastBadgeCount; it runs only when the count changed. The initial -1 differs from any row
        // count, so the first resume always rebuilds the menu, and a later resume with the same
        // count, say 3 then 3, does not.
        if (unreadCount != lastBadgeCount) {
            lastBadgeCount = unreadCount;
            invalidateOptionsMenu();
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call, then starts the activity from a context unless the intent is null
    public static void startContextActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    //NAVIGATION VIEW LAYOUT SETUP
    public final void setupNavigationView() {
        // Rebinds the header on every call from onCreate and onResume, reading loggedIn and user
        // as set by the last onResume.
        NavigationView navigationView = findViewById(R.id.nav_view);

        drawerLayout = findViewById(R.id.drawer_layout);
        TextView name = navigationView.findViewById(R.id.name);
        TextView email = navigationView.findViewById(R.id.email);

        View updateBtn = navigationView.findViewById(R.id.update);
        View discord = navigationView.findViewById(R.id.discord);

        ImageView avatar = navigationView.findViewById(R.id.avatar);
        View navLoginLogout = navigationView.findViewById(R.id.login_logout);
        View navSettings = navigationView.findViewById(R.id.settings);

        // Logged in shows name, email and avatar; otherwise the name view shows a sign-up prompt
        // and both header views open the register screen.
        if (loggedIn) {
            name.setText(user.name);
            email.setVisibility(View.VISIBLE);
            email.setText(user.email);
            AppUtils.loadImage(this, avatar, MediaUrls.userImageUrl(user.image));
        } else {
            name.setText("Create an Account");
        }

        navLoginLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loggedIn) {
                    ActivityRegister.start(ActivityMain.this, user);
                } else {
                    ActivityRegister.start(ActivityMain.this, user);
                }
            }
        });

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loggedIn) {
                    ActivityRegister.start(ActivityMain.this, user);
                } else {
                    ActivityRegister.start(ActivityMain.this, user);
                }
            }
        });

        navSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContextActivityLogged(ActivityMain.this, new Intent(ActivityMain.this, ActivitySettings.class));
            }
        });

        // The about dialog is cancelable, unlike the update dialog in onCreate, and its close
        // button dismisses it.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(ActivityMain.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_about);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);

                View close = dialog.findViewById(R.id.btn_close);

                close.setOnClickListener(new DialogDismissListener(dialog));

                dialog.show();
            }
        });

        discord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // startActivityLogged throws ActivityNotFoundException when no installed app
                // handles the link, which the catch turns into the in-app fallback.
                Uri discordUri = Uri.parse("https://discord.gg/example");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, discordUri);
                    startActivityLogged(ActivityMain.this, intent);
                } catch (ActivityNotFoundException ex) {
                    // With no app for the link, it opens in the app's own web view.
                    AppUtils.openUrl(ActivityMain.this, discordUri.toString(), false);
                }
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity from here: it opens the start drawer when closed and
        // closes it when open.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START);
        } else {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_main, menu);
        // Icons are tinted white to match the toolbar; premium users get the crown icon on the
        // premium item.
        AppUtils.tintMenuIcons(menu, getResources().getColor(R.color.white));
        MenuItem item = menu.findItem(R.id.action_premium);

        if (BillingUtils.isPremiumUser(this)) {
            item.setIcon(R.drawable.crownnext);
        }
        MenuItem notificationItem = menu.findItem(R.id.action_notification);
        View notificationActionView = MenuItemCompat.getActionView(notificationItem);
        // The badge shows lastBadgeCount as text and is visible only when that count is above
        // zero.
        TextView badge = notificationActionView.findViewById(R.id.notification_badge);
        badge.setText(String.valueOf(lastBadgeCount));
        badge.setVisibility(lastBadgeCount > 0 ? View.VISIBLE : View.GONE);
        // The item uses a custom action view, so taps on it are forwarded to onOptionsItemSelected
        // by hand.
        notificationActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(notificationItem);
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered on the application context; it is null
        // if onCreate finished early on the EXIT extra.
        if (networkReceiver != null) MyApplication.getInstance().unregisterReceiver(networkReceiver);
        // Cleared here and in onStop, while onStart sets it.
        isActivityVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityVisible = false;
    }

    @Override
    public void refresh() {
        // recreate rebuilds the menu and drawer for the premium state, once: a screen already built
        // for a premium user (navRemoveAds set) is not rebuilt on each purchases query. The shop
        // dialog is dismissed either way.
        if (BillingUtils.isPremiumUser(this) && navRemoveAds == null) {
            this.recreate();
        }

        // Dismissed after any refresh, premium or not.
        if (shopDialog != null) {
            shopDialog.dismiss();
        }
    }
}
