// Stand-in for the AppLovin SDK request helpers com.applovin.impl.sdk.utils.i_2 (obfuscated name):
// endpoint URLs, common query parameters, and the report of a failed request.
package com.applovin.impl.sdk.utils;

import android.util.Log;

import com.applovin.impl.sdk.p;

import java.util.HashMap;
import java.util.Map;

public class i_2 {

    /** Logs a failed request's code. */
    public static void a(int code, p sdk) {
        Log.w("AppLovinSdk", "Request failed with code " + code);
    }

    /** URL of an endpoint. */
    public static String a(String endpoint, p sdk) {
        return sdk.baseUrl + endpoint;
    }

    /** Backup URL of an endpoint. */
    public static String b(String endpoint, p sdk) {
        return sdk.backupBaseUrl + endpoint;
    }

    /** Query parameters every request carries. */
    public static Map<String, String> e(p sdk) {
        Map<String, String> parameters = new HashMap<>();
        if (StringUtils.isValidString(sdk.sdkKey)) {
            parameters.put("sdk_key", sdk.sdkKey);
        }
        return parameters;
    }
}
