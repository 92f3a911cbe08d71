// Stand-in for the SafeDK instrumentation hook com.safedk.android.internal.DexBridge: does nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
