// Stand-in for the AppLovin SDK core object com.applovin.impl.sdk.p (obfuscated name): settings
// a(key), the user identifier o(), two random tokens p() and q(), and the task manager M().
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.e.TaskManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class p {

    /** Settings by key name; a key not set here reads as its default. */
    public final Map<String, Object> settings = new HashMap<>();
    /** Base and backup base URL of the SDK's endpoints; empty until whoever makes the SDK sets them. */
    public String baseUrl = "";
    public String backupBaseUrl = "";
    public String sdkKey;
    public String userIdentifier;

    private final String compassRandomToken = UUID.randomUUID().toString();
    private final String randomToken = UUID.randomUUID().toString();
    private final TaskManager taskManager = new TaskManager();

    @SuppressWarnings("unchecked")
    public <T> T a(b_2<T> key) {
        Object value = settings.get(key.name);
        return value != null ? (T) value : key.defaultValue;
    }

    public String o() {
        return userIdentifier;
    }

    public String p() {
        return compassRandomToken;
    }

    public String q() {
        return randomToken;
    }

    public TaskManager M() {
        return taskManager;
    }
}
