// Stand-in for the AppLovin SDK network class com.applovin.impl.sdk.network.b_2 (obfuscated name);
// only its nested response listener c_2 is used.
package com.applovin.impl.sdk.network;

public class b_2 {

    /** Response listener: a(code, error, body) on failure, a(response, code) on success. */
    public interface c_2<T> {
        void a(int code, String error, T body);

        void a(T response, int code);
    }
}
