// Stand-in for Cloud Firestore's Preconditions, merged by the decompiled build into
// com.facebook.common.a: argument checks that throw with the given message.
package com.facebook.common;

public final class a {

    /** checkNotNull: the reference, or NullPointerException(message) when it is null. */
    public static <T> T D(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** checkArgument: IllegalArgumentException(message) when the expression is false. */
    public static void v(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
