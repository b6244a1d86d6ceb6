// Plain stand-in for Firebase Remote Config in this build. The real getInstance() throws without
// a Google project configuration, and its values live on Google's servers, so the real SDK is left
// out. Here the "server" is a small data file: the class-path resource remote_config.json (from
// src/main/resources), a flat JSON object of key -> string value, read on fetch. No caller hands
// this class a Context, so the file is read through the class loader rather than the assets.
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String DATA_FILE = "remote_config.json";
    /** Fetches within this many seconds of the last one reuse it (Remote Config's default, 12 h). */
    private static final long DEFAULT_FETCH_INTERVAL_SECONDS = 12 * 60 * 60;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;
    private boolean fetchedActivated;
    private long lastFetchMillis;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Each value is kept as its text; a null value leaves the key without a default.
     */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this) {
            this.defaults.clear();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                if (entry.getValue() != null) {
                    this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads the data file unless it was read less than minimumFetchIntervalInSeconds ago. The
     * values take effect only once activated.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            if (fetched != null && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
                return Tasks.forResult(null);
            }
            try {
                fetched = readDataFile();
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
            fetchedActivated = false;
            lastFetchMillis = now;
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches (default interval) and activates; the result is true when fetched values were
     * activated by this call.
     */
    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch(DEFAULT_FETCH_INTERVAL_SECONDS);
        if (!fetch.isSuccessful()) {
            return Tasks.forException(fetch.getException());
        }
        synchronized (this) {
            if (fetchedActivated) {
                return Tasks.forResult(false);
            }
            activated.clear();
            activated.putAll(fetched);
            fetchedActivated = true;
        }
        return Tasks.forResult(true);
    }

    /**
     * The activated value, else the default, else "".
     */
    public synchronized String getString(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        if (defaults.containsKey(key)) {
            return defaults.get(key);
        }
        return "";
    }

    private Map<String, String> readDataFile() throws IOException, JSONException {
        InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IOException(DATA_FILE + " not found on the class path");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, json.get(key).toString());
        }
        return values;
    }
}
