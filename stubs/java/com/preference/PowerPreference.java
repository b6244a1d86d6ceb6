// Small working replacement of the PowerPreference library (com.preference), which no registry
// serves, for this build: only the members the app calls, kept in Android's SharedPreferences.
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named preference files over SharedPreferences. init stores the application context; the file
 * objects look their SharedPreferences up on every call, so one taken before init works after it.
 */
public final class PowerPreference {

    private static Context appContext;
    private static final Map<String, Preference> files = new LinkedHashMap<>();

    private PowerPreference() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The default file: the package's default preferences file name. */
    public static Preference getDefaultFile() {
        return getFileByName(null);
    }

    public static synchronized Preference getFileByName(String name) {
        Preference file = files.get(name);
        if (file == null) {
            file = new Preference(name);
            files.put(name, file);
        }
        return file;
    }

    /** Clears every file this process has opened, the default file included. */
    public static synchronized void clearAllData() {
        getDefaultFile();
        for (Preference file : files.values()) {
            file.prefs().edit().clear().commit();
        }
    }

    private static Context context() {
        if (appContext == null) {
            throw new IllegalStateException("PowerPreference.init(Context) has not been called");
        }
        return appContext;
    }

    /** One preference file. put* writes asynchronously (apply), set* synchronously (commit). */
    public static final class Preference {

        private final String name;

        Preference(String name) {
            this.name = name;
        }

        SharedPreferences prefs() {
            Context context = context();
            String fileName = name != null ? name : context.getPackageName() + "_preferences";
            return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }

        public String getString(String key) {
            return getString(key, "");
        }

        /** A value stored with another type is given back as its text. */
        public String getString(String key, String defaultValue) {
            Object value = prefs().getAll().get(key);
            return value == null ? defaultValue : String.valueOf(value);
        }

        public int getInt(String key) {
            return getInt(key, 0);
        }

        public int getInt(String key, int defaultValue) {
            Object value = prefs().getAll().get(key);
            return value instanceof Integer ? (Integer) value : defaultValue;
        }

        public boolean getBoolean(String key) {
            return getBoolean(key, false);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Object value = prefs().getAll().get(key);
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }

        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        public void setString(String key, String value) {
            prefs().edit().putString(key, value).commit();
        }

        public void putInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
        }

        /** A null value removes the key, so a later read gives the default. */
        public void putInt(String key, Integer value) {
            write(key, value, false);
        }

        public void setInt(String key, int value) {
            prefs().edit().putInt(key, value).commit();
        }

        public void setInt(String key, Integer value) {
            write(key, value, true);
        }

        public void putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        /** A null value removes the key, so a later read gives the default. */
        public void putBoolean(String key, Boolean value) {
            write(key, value, false);
        }

        public void setBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).commit();
        }

        public void remove(String key) {
            prefs().edit().remove(key).apply();
        }

        public void clear() {
            prefs().edit().clear().commit();
        }

        private void write(String key, Object value, boolean now) {
            SharedPreferences.Editor editor = prefs().edit();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putBoolean(key, (Boolean) value);
            }
            if (now) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }
}
