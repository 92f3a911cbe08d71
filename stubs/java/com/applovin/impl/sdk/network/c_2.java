// Stand-in for the AppLovin SDK request com.applovin.impl.sdk.network.c_2 (obfuscated name), made
// by its builder c_2.a (from c_2.a(sdk)).
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.p;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class c_2 {

    public final String url;
    public final String backupUrl;
    public final Map<String, String> parameters;
    public final String method;
    public final JSONObject body;
    public final boolean fallBackToBackupUrl;
    /** Handed to the listener when the response has no body. */
    public final Object emptyResponse;
    public final int timeoutMillis;

    private c_2(a builder) {
        url = builder.url;
        backupUrl = builder.backupUrl;
        parameters = builder.parameters;
        method = builder.method;
        body = builder.body;
        fallBackToBackupUrl = builder.fallBackToBackupUrl;
        emptyResponse = builder.emptyResponse;
        timeoutMillis = builder.timeoutMillis;
    }

    public static a a(p sdk) {
        return new a();
    }

    public static class a {
        private String url;
        private String backupUrl;
        private Map<String, String> parameters = new HashMap<>();
        private String method = "GET";
        private JSONObject body;
        private boolean fallBackToBackupUrl;
        private Object emptyResponse;
        private int timeoutMillis = 30000;

        /** URL. */
        public a a(String url) {
            this.url = url;
            return this;
        }

        /** Backup URL. */
        public a c(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        /** Query parameters. */
        public a a(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        /** HTTP method. */
        public a b(String method) {
            this.method = method;
            return this;
        }

        /** JSON body. */
        public a a(JSONObject body) {
            this.body = body;
            return this;
        }

        /** Whether a failed request is retried against the backup URL. */
        public a d(boolean fallBackToBackupUrl) {
            this.fallBackToBackupUrl = fallBackToBackupUrl;
            return this;
        }

        /** Response given when the body is empty. */
        public a a(Object emptyResponse) {
            this.emptyResponse = emptyResponse;
            return this;
        }

        /** Timeout in milliseconds. */
        public a a(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
