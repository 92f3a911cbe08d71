// Stand-in for Play Billing's BillingClientStateListener (decompiled b.c.a.a.g_2).
package b.c.a.a;

public interface g_2 {

    void onBillingSetupFinished(i_2 billingResult);

    void onBillingServiceDisconnected();
}
