// Stand-in for Play Billing's PendingPurchasesParams (decompiled b.c.a.a.b0).
package b.c.a.a;

public final class b0 {
}
