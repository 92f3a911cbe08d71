// Stand-in for the AppLovin SDK helper com.applovin.impl.sdk.utils.StringUtils.
package com.applovin.impl.sdk.utils;

public class StringUtils {

    /** Not null and not empty. */
    public static boolean isValidString(String s) {
        return s != null && !s.isEmpty();
    }
}
