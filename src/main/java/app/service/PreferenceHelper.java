/*
 * Reads app settings from the private MAIN_PREF store and decides ad consent from the IAB TCF
 * strings in the default shared preferences. Each settings getter returns its default when the key
 * is unset. hasAdConsent reads four consent strings and uses isConsentBitSet to test single
 * positions for one fixed vendor and two fixed purpose lists.
 */
package app.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

public class PreferenceHelper {
    public Context context;
    public SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE);
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isImageCacheEnabled() {
        return prefs.getBoolean("SETTINGS_IMG_CACHE", true);
    }

    public String getRingtone() {
        return prefs.getString("SETTINGS_RINGTONE", "content://settings/system/notification_sound");
    }

    public int getTheme() {
        return prefs.getInt("SETTINGS_THEME", 0);
    }

    public int getTextSize() {
        return prefs.getInt("SETTINGS_TEXT", 16);
    }

    /**
     * Returns true only if vendor bit 755 is set for consent, purposes 1, 3 and 4 all have
     * consent, and each of purposes 2, 7, 9 and 10 is covered either by purpose consent plus
     * vendor consent or by purpose legitimate interest plus vendor legitimate interest. Missing
     * strings default to empty, so every bit reads as unset and the result is false.
     */
    public boolean hasAdConsent(Context ctx) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
                ctx.getApplicationContext());

        String purposeConsent = sharedPref.getString("IABTCF_PurposeConsents", "");
        String vendorConsent = sharedPref.getString("IABTCF_VendorConsents", "");
        String vendorLI = sharedPref.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLI = sharedPref.getString("IABTCF_PurposeLegitimateInterests", "");

        boolean vendorAdmobConsent = isConsentBitSet(vendorConsent, 755);
        boolean vendorAdmobLI = isConsentBitSet(vendorLI, 755);

        final ArrayList<Integer> requiredPurposeConsents = new ArrayList<>();
        requiredPurposeConsents.add(1);
        requiredPurposeConsents.add(3);
        requiredPurposeConsents.add(4);

        final ArrayList<Integer> requiredPurposeLITransparency = new ArrayList<>();
        requiredPurposeLITransparency.add(2);
        requiredPurposeLITransparency.add(7);
        requiredPurposeLITransparency.add(9);
        requiredPurposeLITransparency.add(10);

        // Check for Consent
        boolean hasConsentFor = vendorAdmobConsent;
        // The loop stops at the first purpose without consent and logs its number. It can only
        // lower hasConsentFor, so a missing vendor bit fails the check even when all purposes
        // pass.
        for (Integer i : requiredPurposeConsents) {
            if (!isConsentBitSet(purposeConsent, i)) {
                hasConsentFor = false;
                Log.e("ContentValues", "hasConsentFor: denied for purpose #" + i);
                break;
            }
        }

        // Check for Legitimate Interest
        boolean hasLegitimateInterestFor = false;
        if (hasConsentFor) {
            hasLegitimateInterestFor = true;
            for (Integer i : requiredPurposeLITransparency) {
                boolean purposeLIForPurposeAndVendor = isConsentBitSet(purposeLI, i) && vendorAdmobLI;
                boolean purposeConsentForPurposeAndVendor = isConsentBitSet(purposeConsent, i) && vendorAdmobConsent;
                boolean purposesConsent = purposeLIForPurposeAndVendor || purposeConsentForPurposeAndVendor;
                if (!purposesConsent) {
                    hasLegitimateInterestFor = false;
                    Log.e("ContentValues", "hasConsentOrLegitimateInterestFor: denied for #" + i);
                    break;
                }
            }
        }
        return hasLegitimateInterestFor;
    }

    /**
     * Positions are 1-based, so flag 3 reads charAt(2): for "1101", flag 3 gives false and flag 4
     * gives true. A null string, or one shorter than flag, also gives false.
     */
    public final boolean isConsentBitSet(String consent, int flag) {
        if (consent == null) return false;
        return consent.length() >= flag && consent.charAt(flag - 1) == '1';
    }
}
