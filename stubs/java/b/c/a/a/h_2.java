// Stand-in for Play Billing's BillingFlowParams (decompiled b.c.a.a.h_2), filled in by the app's
// helper.
package b.c.a.a;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {

    /** isOfferPersonalized / package-name set */
    public boolean a;
    /** obfuscated account id */
    public String b;
    /** obfuscated profile id */
    public String c;
    public b_2 d;
    /** The products to buy. */
    public List<a> e;
    /** SKU details (old API); left empty. */
    public ArrayList f;
    public boolean g;

    /** ProductDetailsParams: the product and the offer chosen. */
    public static final class a {
        public final k_2 a;
        /** offerToken */
        public final String b;

        public a(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public k_2 a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams. */
    public static final class b_2 {
        /** old purchase token */
        public String a;
        /** original external transaction id */
        public String b;
        /** proration mode */
        public int c;
        /** replacement mode */
        public int d;

        public static final class a {
            public boolean a;
        }
    }
}
