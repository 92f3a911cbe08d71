// Stand-in for Play Billing's BillingClient (decompiled b.c.a.a.e_2).
package b.c.a.a;

public abstract class e_2 {

    /** isReady: connected to the billing service. */
    public abstract boolean a();
}
