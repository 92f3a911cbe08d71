// Stand-in for the AppLovin SDK setting keys com.applovin.impl.sdk.c.b_2 (obfuscated name): a named
// key with a default value, read through p.a(key).
package com.applovin.impl.sdk.c;

public class b_2<T> {

    /** Fall back to the backup URL when a request fails. */
    public static final b_2<Boolean> fm = new b_2<>("fall_back_to_backup_url", true);
    /** Send the user identifier (cuid) in request bodies. */
    public static final b_2<Boolean> dL = new b_2<>("send_user_identifier", true);
    /** Send the compass random token. */
    public static final b_2<Boolean> dN = new b_2<>("send_compass_random_token", true);
    /** Send the random token. */
    public static final b_2<Boolean> dP = new b_2<>("send_random_token", true);
    /** Retries of a failed request. */
    public static final b_2<Integer> bh = new b_2<>("request_retries", 1);
    /** Delay between retries, in milliseconds. */
    public static final b_2<Integer> bi = new b_2<>("request_retry_delay_ms", 1000);

    public final String name;
    public final T defaultValue;

    public b_2(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
