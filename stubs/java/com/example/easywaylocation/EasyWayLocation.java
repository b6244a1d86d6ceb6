// Small working replacement of the EasyWayLocation library (com.example.easywaylocation), which no
// registry serves, for this build: location fixes from android.location.LocationManager.
package com.example.easywaylocation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * Delivers the last known location and then each update to a Listener. With requireFineGps only
 * the GPS provider is used; otherwise GPS and the network provider. When location is off, a dialog
 * offers the location settings; the screen hands that result (request code
 * LOCATION_SETTING_REQUEST_CODE) back through onActivityResult.
 */
public class EasyWayLocation {

    public static final int LOCATION_SETTING_REQUEST_CODE = 5;
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 0;

    private final Context context;
    private final boolean requireFineGps;
    private final Listener listener;
    private final LocationManager locationManager;
    private AlertDialog settingsDialog;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            listener.currentLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public EasyWayLocation(Context context, boolean requireFineGps, Listener listener) {
        this.context = context;
        this.requireFineGps = requireFineGps;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocation() {
        if (!hasPermission()) {
            Log.w("EasyWayLocation", "location permission not granted");
            return;
        }
        if (!isLocationEnabled()) {
            askToEnableLocation();
            return;
        }
        listener.locationOn();
        endUpdates();
        Location last = null;
        for (String provider : providers()) {
            if (!locationManager.isProviderEnabled(provider)) continue;
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M,
                    locationListener, Looper.getMainLooper());
        }
        if (last != null) listener.currentLocation(last);
    }

    public void endUpdates() {
        locationManager.removeUpdates(locationListener);
    }

    /** The result of the location settings screen: start if location is on now, else cancel. */
    public void onActivityResult(int resultCode) {
        if (isLocationEnabled()) {
            startLocation();
        } else {
            listener.locationCancelled();
        }
    }

    private String[] providers() {
        return requireFineGps
                ? new String[]{LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    }

    private boolean hasPermission() {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (requireFineGps) return fine;
        return fine || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        for (String provider : providers()) {
            if (locationManager.isProviderEnabled(provider)) return true;
        }
        return false;
    }

    private void askToEnableLocation() {
        if (settingsDialog != null && settingsDialog.isShowing()) return;
        settingsDialog = new AlertDialog.Builder(context)
                .setMessage("Location is turned off. Turn it on in settings?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, LOCATION_SETTING_REQUEST_CODE);
                    } else {
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.locationCancelled())
                .show();
    }
}
