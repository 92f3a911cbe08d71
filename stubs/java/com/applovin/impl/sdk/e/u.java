// Stand-in for the AppLovin SDK network task com.applovin.impl.sdk.e.u (obfuscated name): sends its
// request over HTTP, retrying (against the backup URL when the request allows it), and reports
// a(response, code) on success or a(code, error, emptyResponse) on failure.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.p;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class u<T> extends a {

    private final c_2 request;
    private b_2<Integer> retriesKey;
    private b_2<Integer> retryDelayKey;

    public u(c_2 request, p sdk) {
        super("TaskNetworkRequest", sdk);
        this.request = request;
    }

    public abstract void a(int code, String error, T body);

    public abstract void a(T response, int code);

    /** Setting that gives the number of retries. */
    public void a(b_2<Integer> retriesKey) {
        this.retriesKey = retriesKey;
    }

    /** Setting that gives the delay between retries. */
    public void b(b_2<Integer> retryDelayKey) {
        this.retryDelayKey = retryDelayKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        int retries = retriesKey == null ? 0 : f.a(retriesKey);
        int code = -1;
        String error = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            boolean backup = attempt > 0 && request.fallBackToBackupUrl && StringUtils.isValidString(request.backupUrl);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(withParameters(backup ? request.backupUrl : request.url)).openConnection();
                connection.setRequestMethod(request.method);
                connection.setConnectTimeout(request.timeoutMillis);
                connection.setReadTimeout(request.timeoutMillis);
                if (request.body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    String text = read(connection.getInputStream());
                    Object response = text.isEmpty() ? request.emptyResponse
                            : request.emptyResponse instanceof String ? text : new JSONObject(text);
                    a((T) response, code);
                    return;
                }
                error = connection.getResponseMessage();
            } catch (IOException | JSONException e) {
                error = e.toString();
            }
            if (attempt < retries && retryDelayKey != null) {
                try {
                    Thread.sleep(f.a(retryDelayKey));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        a(code, error, (T) request.emptyResponse);
    }

    private String withParameters(String url) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : request.parameters.entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
