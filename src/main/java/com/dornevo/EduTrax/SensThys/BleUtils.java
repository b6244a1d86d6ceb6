package com.dornevo.EduTrax.SensThys;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * Bluetooth / location checks for the SensThys reader, and the two persisted reader settings.
 */
public class BleUtils {

    private static final String PREFS_FILE = "SensThys";
    private static final String PREFS_LOCATION_NOT_REQUIRED = "location_not_required";
    private static final String PREFS_AUTO_CONNECT = "auto_connect";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * From Android 6 a BLE scan may need location to be on; that holds until a scan result has
     * arrived while location was off (see markLocationNotRequired).
     */
    public static boolean isLocationRequired(Context context) {
        return isMarshmallowOrAbove() && !getPreferences(context).getBoolean(PREFS_LOCATION_NOT_REQUIRED, false);
    }

    /**
     * Remembers that scanning works on this device with location off.
     */
    public static void markLocationNotRequired(Context context) {
        getPreferences(context).edit().putBoolean(PREFS_LOCATION_NOT_REQUIRED, true).apply();
    }

    /**
     * The user's choice to connect to the reader on its own (off until chosen).
     */
    public static boolean isAutoConnectEnabled(Context context) {
        return getPreferences(context).getBoolean(PREFS_AUTO_CONNECT, false);
    }

    public static void markAutoConnectEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(PREFS_AUTO_CONNECT, enabled).apply();
    }

    /**
     * Whether the device's location setting is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public static boolean isBleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isLocationPermissionsGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
