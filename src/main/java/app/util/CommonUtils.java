package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers: connectivity, the stored remote config, rate-prompt prefs and date texts.
 */
public class CommonUtils {

    /**
     * False when there is no active network or it is not yet connected; reading it needs the
     * network-state permission.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Same check as isNetworkConnected, as is isWifiOrMobileConnected below.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiOrMobileConnected(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * The config JSON stored by ConfigResponseListener, or "" when none was stored.
     */
    public static String getConfig(Context context) {
        return context.getSharedPreferences("config_app", Context.MODE_PRIVATE).getString("config", "");
    }

    /**
     * Sets the "dont_show_again" flag HomeFragment reads before showing the rate prompt.
     */
    public static void setDontShowAgain(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preferences_file", Context.MODE_PRIVATE).edit();
        editor.putBoolean("dont_show_again", true);
        editor.apply();
    }

    /**
     * Written to the same preferences_file as the dont_show_again flag; apply writes
     * asynchronously.
     */
    public static void saveRatePromptValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preferences_file", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Text such as "5 minutes ago" for a time in milliseconds.
     */
    public static String getRelativeTime(Context context, long time) {
        // Measured against now at minute resolution, so seconds never appear in the text.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String getFormattedNow() {
        // Same pattern as dateFormat in ActivityContentDetails, so getHoursBetween can parse its
        // output; the month has no leading zero.
        return new SimpleDateFormat("dd/M/yyyy HH:mm:ss").format(new Date());
    }

    /**
     * Whole hours from one formatted date to the other; 0 when either cannot be parsed.
     */
    public static long getHoursBetween(SimpleDateFormat format, String from, String to) {
        try {
            // Truncates toward zero: 90 minutes give 1 hour, and a to earlier than from gives a
            // negative count.
            return TimeUnit.MILLISECONDS.toHours(format.parse(to).getTime() - format.parse(from).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The time from start to end as "h:m:s", e.g. "5:7:30". With clampAtZero an end already
     * passed gives "0:0:0".
     */
    public static String formatDuration(Date start, Date end, boolean clampAtZero) {
        long millis = end.getTime() - start.getTime();
        if (clampAtZero && millis < 0) {
            millis = 0;
        }
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // Hours are not wrapped, so 26 hours give "26:0:0". Without clampAtZero, an end 90 seconds
        // past gives "0:-1:-30".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return hours + ":" + minutes + ":" + seconds;
    }
}
