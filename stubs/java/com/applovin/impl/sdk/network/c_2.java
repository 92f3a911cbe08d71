// Stand-in for the AppLovin SDK request com.applovin.impl.sdk.network.c_2 (obfuscated name), made
// by its builder c_2.a (from c_2.a(sdk)).
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.p;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class c_2 {

    public String url;
    public String backupUrl;
    public Map<String, String> parameters = new HashMap<>();
    public String method = "GET";
    public JSONObject body;
    public boolean fallBackToBackupUrl;
    /** Handed to the listener when the response has no body. */
    public Object emptyResponse;
    public int timeoutMillis = 30000;

    public static a a(p sdk) {
        return new a();
    }

    public static class a {
        private final c_2 request = new c_2();

        /** URL. */
        public a a(String url) {
            request.url = url;
            return this;
        }

        /** Backup URL. */
        public a c(String backupUrl) {
            request.backupUrl = backupUrl;
            return this;
        }

        /** Query parameters. */
        public a a(Map<String, String> parameters) {
            request.parameters = parameters;
            return this;
        }

        /** HTTP method. */
        public a b(String method) {
            request.method = method;
            return this;
        }

        /** JSON body. */
        public a a(JSONObject body) {
            request.body = body;
            return this;
        }

        /** Whether a failed request is retried against the backup URL. */
        public a d(boolean fallBackToBackupUrl) {
            request.fallBackToBackupUrl = fallBackToBackupUrl;
            return this;
        }

        /** Response given when the body is empty. */
        public a a(Object emptyResponse) {
            request.emptyResponse = emptyResponse;
            return this;
        }

        /** Timeout in milliseconds. */
        public a a(int timeoutMillis) {
            request.timeoutMillis = timeoutMillis;
            return this;
        }

        public c_2 a() {
            return request;
        }
    }
}
