// Stand-in for Cloud Firestore's public FieldPath (decompiled b.j.d.x.k_2).
package b.j.d.x;

import b.j.d.x.e0.p;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class k_2 {

    /** Characters a dotted field path may not hold. */
    public static final Pattern a_4 = Pattern.compile("[~*/\\[\\]]");

    public final p b_4;

    private k_2(p b_4) {
        this.b_4 = b_4;
    }

    /** The path of the field names, one per level; an empty name is an error. */
    public static k_2 a(String... fieldNames) {
        for (int i = 0; i < fieldNames.length; i++) {
            if (fieldNames[i] == null || fieldNames[i].isEmpty()) {
                throw new IllegalArgumentException("Invalid field name at argument " + (i + 1) + ". Field names must not be null or empty.");
            }
        }
        return new k_2(new p(Arrays.asList(fieldNames)));
    }
}
