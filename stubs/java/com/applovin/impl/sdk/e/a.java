// Stand-in for the AppLovin SDK task base class com.applovin.impl.sdk.e.a (obfuscated name): a
// named Runnable bound to the SDK object f; the task manager runs it.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.p;

public abstract class a implements Runnable {

    public final String tag;
    public final p f;

    public a(String tag, p sdk) {
        this.tag = tag;
        this.f = sdk;
    }

    @Override
    public void run() {
    }
}
