/*
 * Static helpers shared across screens: Glide image loading that honours the image-cache setting
 * in MAIN_PREF, night mode and status bar setup, URL and store opening, compact number formatting,
 * device and version lookups, icon tinting and dp conversion. The only state kept here is the two
 * suffix maps filled in static blocks. The other methods read SharedPreferences, resources or the
 * passed Activity on each call.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rallevik.rtxmodformcpe.ActivityWebView;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.type.NotifType;

import java.net.URI;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Utility class
 * Useful methods
 */

public class AppUtils {

    /**
     * Any exception thrown while building or starting the request is swallowed, so callers never
     * see a failure from this method.
     */
    public static void loadImage(final Context context, final ImageView iv, final String urlString) {
        try {
            // The application context ties the request to the app rather than to one activity's
            // lifecycle.
            RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext())
                    .asDrawable()
                    .load(urlString)
                    .transition(DrawableTransitionOptions.withCrossFade());

            // check settings
            SharedPreferences sharedPreferences = context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE);
            SharedPreferences def_sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            // Disk caching defaults to on when the setting has never been saved.
            boolean is_imgCache = sharedPreferences.getBoolean("SETTINGS_IMG_CACHE", true);

            // ALL keeps both source and transformed images on disk; NONE skips the disk cache for
            // this request only.
            request = request.diskCacheStrategy(is_imgCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);

            request.into(iv);
        } catch (Exception ex) {
            /* just ignore error */
        }
    }

    /**
     * Each of the three passes Base64-encodes the previous pass's output with NO_WRAP, using the
     * default charset for getBytes. For example, "ab" (2 bytes) becomes 4 chars, then 8, then 12,
     * so the output grows by about 64/27 overall.
     */
    public static String encodeRepeatedBase64(String input) {
        for (int i = 0; i < 3; i++) {
            input = new String(Base64.encode(input.getBytes(), Base64.NO_WRAP));
        }
        return input;
    }

    /**
     * Matching ignores case, so "news" and "NEWS" give the same label; an unrecognised type
     * returns an empty string, and a null type throws NullPointerException.
     */
    public static String getNotifTypeLabel(Context context, String type) {
        int strRes;

        if (type.equalsIgnoreCase(NotifType.NEWS.name())) {
            strRes = R.string.type_news;
        }
        else if (type.equalsIgnoreCase(NotifType.TOPIC.name())) {
            strRes = R.string.type_topic;
        }
        else if (type.equalsIgnoreCase(NotifType.LINK.name())) {
            strRes = R.string.type_link;
        }
        else if (type.equalsIgnoreCase(NotifType.IMAGE.name())) {
            strRes = R.string.type_image;
        }
        else if (type.equalsIgnoreCase(NotifType.NORMAL.name())) {
            strRes = R.string.type_normal;

        }else{
            return "";
        }
        return context.getString(strRes);
    }

    public static void openUrl(Activity activity, String url, boolean isExternalUrl) {

        String str_Param = "t=" + System.currentTimeMillis();

        try {
            URI uri = new URI(url);

            String query = uri.getQuery();

            if (query == null) {
                query = str_Param;
            }
            else {
                query += "&" + str_Param;
            }

            // The five-argument URI constructor re-quotes illegal characters; if parsing throws,
            // the original url is kept and is still validated below.
            url = new URI(uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath(),
                    query,
                    uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This rejects anything URLUtil does not recognise, including a malformed url left
        // unchanged by the catch above.
        if (!URLUtil.isValidUrl(url)) {
            Toast.makeText(activity, "Cannot open url", Toast.LENGTH_LONG).show();
            return;
        }

        activity.startActivity(ActivityWebView.newIntent(activity, url, isExternalUrl));
    }

    public static void applyThemeMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE);
        SharedPreferences def_sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // Values 0, 1 and 2 map to light, dark and time-based night mode; any other value leaves
        // the current default untouched.
        int type = sharedPreferences.getInt("SETTINGS_THEME", 0);
        switch (type) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
                break;
        }
    }

    public static void setupStatusBar(Activity activity) {
        // status bar color
        boolean isDark = false;

        // If reading the configuration throws NullPointerException, isDark stays false and the
        // light status bar path is taken.
        try {
            isDark = (activity.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES; // Dark mode is enabled
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The bar colour is always the green resource; only the icon contrast depends on night
        // mode.
        setStatusBarColor(activity, R.color.colorGreenStatusBar);
        if (!isDark) {
            setLightStatusBar(activity);
        }
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int color) {
        Window window = activity.getWindow();
        // Both flag changes are needed for setStatusBarColor to take effect on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(activity.getResources().getColor(color));
    }

    public static void setLightStatusBar(Activity activity) {
        // Light status bar icons exist only from API 23; on older devices nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.findViewById(android.R.id.content);
            int flags = view.getSystemUiVisibility();
            // The flag is ORed in so that the other system UI flags already set are kept.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }

    /**
     * These are the thresholds for formatCount; floorEntry picks the largest key that is not above
     * the value.
     */
    public static final NavigableMap<Long, String> COMPACT_SUFFIXES = new TreeMap<>();
    static {
        COMPACT_SUFFIXES.put(1000L, "K");
        COMPACT_SUFFIXES.put(1000000L, "M");
        COMPACT_SUFFIXES.put(1000000000L, "B");
        COMPACT_SUFFIXES.put(1000000000000L, "T");
    }

    public static final NavigableMap<Long, String> LARGE_SUFFIXES = new TreeMap<>();
    static {
        LARGE_SUFFIXES.put(10000L, "w");
        LARGE_SUFFIXES.put(1000000000L, "B");
        LARGE_SUFFIXES.put(1000000000000L, "T");
    }

    /**
     * The value is divided by a tenth of the matched threshold to keep one decimal digit, and the
     * decimal is shown only when the leading part is below 10 and the digit is non-zero. For
     * example, 1520 gives truncated 15 and "1.5K", 2000 gives 20 and "2K", and 15300 gives 153 and
     * "15K".
     */
    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative counts, including Long.MIN_VALUE after the adjustment above, display as "0".
        if (value < 0) return "0";
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = COMPACT_SUFFIXES.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    public static void openStoreListing(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Returns -1 when the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Build.SERIAL is preferred, with a fallback to ANDROID_ID when the serial is null, blank,
     * "unknown" or "0". If that lookup throws, the unusable serial is returned as is.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Build.SERIAL;
        if (deviceId == null || deviceId.trim().isEmpty() || deviceId.equalsIgnoreCase("unknown") || deviceId.equals("0")) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {

            }
        }
        return deviceId;
    }

    /**
     * Method used to change theme of the menu icons
     *
     * @param menu Menu object whose icons are tinted
     * @param color color to tint menu icons
     */
    public static void tintMenuIcons(Menu menu, @ColorInt int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // change the color of the menu icon
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same icon resource; items without an icon are skipped.
                drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }


    /**
     * Tint the overflow icon
     *
     * @param toolbar Toolbar object to tint the overflow icon
     * @param color color to tint the overflow icon
     */
    public static void tintOverflowIcon(Toolbar toolbar, @ColorInt int color) {
        try {
            // Any exception, such as one from a null icon, is ignored and the toolbar is left as
            // it was.
            Drawable overflowIcon = toolbar.getOverflowIcon();
            overflowIcon.mutate();
            overflowIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            /* ignore */
        }
    }

    public static int dpToPx(Context context, int dp) {
        // The conversion uses display density and then rounds, so 16 dp at density 2.0 gives 32
        // px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()));
    }

}
