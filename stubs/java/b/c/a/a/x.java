// Stand-in for Play Billing's BillingResults constants (decompiled b.c.a.a.x).
package b.c.a.a;

public final class x {

    public static final i_2 a = a(0, "");
    public static final i_2 b = a(3, "Client does not support acknowledging purchases.");
    public static final i_2 c = a(3, "Billing service unavailable on device.");
    public static final i_2 d = a(5, "Client is already in the process of connecting to billing service.");
    public static final i_2 e = a(5, "Invalid product type.");
    public static final i_2 f = a(-2, "Client does not support extra params.");
    public static final i_2 g = a(5, "Invalid purchase token.");
    public static final i_2 i = a(0, "");
    public static final i_2 j = a(-1, "Service connection is disconnected.");
    public static final i_2 k = a(-3, "Timeout communicating with service.");
    public static final i_2 l = a(-2, "Client does not support subscriptions.");
    public static final i_2 p = a(-2, "Client does not support multi-item purchases.");
    public static final i_2 q = a(-2, "Client does not support offer id tokens.");
    public static final i_2 r = a(-2, "Client does not support ProductDetails.");
    public static final i_2 z = a(5, "No valid listener for purchases updates.");

    public static i_2 a(int responseCode, String debugMessage) {
        return new i_2(responseCode, debugMessage);
    }
}
