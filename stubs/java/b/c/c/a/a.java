// Stand-in for a bundle helper the decompiled build merged into b.c.c.a.a (used by Play Billing).
package b.c.c.a;

import android.os.Bundle;

public final class a {

    /** A new bundle holding one string. */
    public static Bundle I(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
