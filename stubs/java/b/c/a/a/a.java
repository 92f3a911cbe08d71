// Stand-in for Play Billing's AcknowledgePurchaseParams (decompiled b.c.a.a.a).
package b.c.a.a;

public final class a {

    /** purchaseToken */
    public String a;
}
