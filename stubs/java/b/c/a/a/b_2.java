// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (decompiled b.c.a.a.b_2).
package b.c.a.a;

public interface b_2 {

    void onAcknowledgePurchaseResponse(i_2 billingResult);
}
