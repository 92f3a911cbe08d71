// Stand-in for Play Billing's QueryProductDetailsParams (decompiled b.c.a.a.m).
package b.c.a.a;

import java.util.List;

public final class m {

    /** The products asked for. */
    public final List<b_2> a;

    public m(a builder) {
        this.a = builder.a;
    }

    public static final class a {
        public List<b_2> a;
    }

    /** One product: its id and type. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a {
            /** productId */
            public String a;
            /** productType */
            public String b;
        }
    }
}
