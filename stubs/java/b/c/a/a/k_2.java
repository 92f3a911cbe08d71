// Stand-in for Play Billing's ProductDetails (decompiled b.c.a.a.k_2): a product as the store
// describes it.
package b.c.a.a;

import java.util.List;

public final class k_2 {

    /** productId */
    public String c;
    /** productType: "subs" or "inapp" */
    public String d;
    public String e;
    /** The store's token for these details. */
    public String f;
    /** serializedDocId, empty when none. */
    public String g;
    /** The subscription offers. */
    public List<d_2> h;

    private final String packageName;

    public k_2(String packageName) {
        this.packageName = packageName;
    }

    /** The offer of a one-time product; none, as the store offers subscriptions only. */
    public OneTimeOffer a() {
        return null;
    }

    /** The package name of the app selling the product. */
    public String b() {
        return packageName;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + c + "', type='" + d + "', title='" + e + "'}";
    }

    /** One pricing phase of an offer. */
    public static final class b_2 {
        /** formattedPrice */
        public String a;
        /** billingPeriod, such as "P1W" */
        public String b;
    }

    /** A subscription offer. */
    public static final class d_2 {
        /** offerToken */
        public String a;
        public PricingPhases b;
    }

    public static final class PricingPhases {
        public List<b_2> a;
    }

    public static final class OneTimeOffer {
        /** offerToken */
        public String a;
    }
}
