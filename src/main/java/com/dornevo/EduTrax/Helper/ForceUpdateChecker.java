package com.dornevo.EduTrax.Helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dornevo.EduTrax.Firebase.UpdateModelClass;

public class ForceUpdateChecker {

    private static final String TAG = ForceUpdateChecker.class.getSimpleName();
    public static final String KEY_UPDATE_REQUIRED = "force_update";
    public static final String KEY_CURRENT_VERSION = "current_version";
    public static final String KEY_UPDATE_URL = "store_link";
    public static final String KEY_UPDATE= "ed_version_details";

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl,boolean hardUpdate);
    }

    private Context context;

    private OnUpdateNeededListener onUpdateNeededListener;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * check() builds the checker and runs it at once; build() only creates it.
     */
    public static class Builder {

        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }
    }

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    /**
     * getString returns the currently active remote config value; this method does not fetch. The
     * listener fires only when compareVersions returns exactly -1, that is, when the installed
     * version ranks below the remote one.
     */
    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Log.e("current", "check: ufuyfjuf "+remoteConfig.getString(KEY_UPDATE) );
        Gson gson = new Gson();
        UpdateModelClass data= gson.fromJson(remoteConfig.getString(KEY_UPDATE), UpdateModelClass.class);
        String currentVersion = data.currentVersion;
        String appVersion = getAppVersion(context);
        String updateUrl = data.storeLink;
        Log.e("current", ""+TextUtils.equals(currentVersion, appVersion));
        if (ForceUpdateChecker.compareVersions(appVersion,currentVersion) == -1 && onUpdateNeededListener != null) {
            onUpdateNeededListener.onUpdateNeeded(updateUrl,data.forceUpdate);
        }
    }

    /**
     * Compare two version strings.
     *
     * Use this instead of String.compareTo() for a non-lexicographical
     * comparison that works for version strings. e.g. "1.10".compareTo("1.6").
     *
     * @note It does not work if "1.10" is supposed to be equal to "1.10.0".
     *
     * @param version1 a string of ordinal numbers separated by decimal points.
     * @param version2 a string of ordinal numbers separated by decimal points.
     * @return The result is a negative integer if version1 precedes version2.
     * The result is a positive integer if version2 precedes version1.
     * The result is zero if the two version strings are the same.
     */
    public static int compareVersions(String version1, String version2)
    {
        String[] levels1 = version1.split("\\.");
        String[] levels2 = version2.split("\\.");
        Integer currentLevel = 0, updateLevel = 0;

        int length = Math.min(levels1.length, levels2.length);
        for (int i = 0; i < length; i++) {
            // Each level is compared as an integer, so "1.10" ranks above "1.6". A non-numeric
            // level throws NumberFormatException.
            currentLevel = new Integer(levels1[i]);
            updateLevel = new Integer(levels2[i]);
            int compare = currentLevel.compareTo(updateLevel);

            if (compare != 0)
                return compare;
        }

        // When all shared levels are equal, the string with fewer levels ranks first, so "1.2"
        // precedes "1.2.0".
        return Integer.compare(levels1.length, levels2.length);
    }

    private String getAppVersion(Context context) {
        // Stays empty if the package lookup fails.
        String result = "";

        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Letters and hyphens are removed, so a name like "2.3.1-beta" compares as "2.3.1".
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }
}
