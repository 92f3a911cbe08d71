// Stand-in for Play Billing's BillingResult (decompiled b.c.a.a.i_2).
package b.c.a.a;

public final class i_2 {

    /** responseCode: 0 OK, 1 user cancelled, 3 billing unavailable, 4 item unavailable, 5 developer error,
     *  8 item not owned, -1 service disconnected, -2 feature not supported, -3 service timeout. */
    public final int a_4;
    /** debugMessage */
    public final String b_4;

    i_2(int a_4, String b_4) {
        this.a_4 = a_4;
        this.b_4 = b_4;
    }
}
