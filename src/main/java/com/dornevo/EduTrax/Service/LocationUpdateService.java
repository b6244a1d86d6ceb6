package com.dornevo.EduTrax.Service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostSaveMobileDeviceLocationModelClass;
import com.dornevo.EduTrax.activity.NovoTraxApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracks the device during a trip: requests updates from the GPS and network providers (those
 * its permissions allow) and hands every fix to NovoTraxApplication.setLocation, which passes it
 * on to the trip helper and the map. It also reports the position to the server once every
 * pingTime seconds, the period at which the admin map polls the vehicles' positions. Started and
 * stopped with plain Intents.
 */
public class LocationUpdateService extends Service implements LocationListener {

    private static final String TAG = "LocationUpdateService";
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 0;
    /**
     * Report period when the device detail gave no pingTime, the same default the admin map uses.
     */
    private static final long DEFAULT_PING_MS = 11000;

    private LocationManager locationManager;
    private final List<String> requestedProviders = new ArrayList<>();
    private long lastReportTime = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Every start asks again for the providers not yet requested, so a permission granted after
     * the first start takes effect on the next one.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestLocationUpdates();
        return START_STICKY;
    }

    private void requestLocationUpdates() {
        if (locationManager == null) {
            return;
        }
        boolean fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (fine) {
            requestProvider(LocationManager.GPS_PROVIDER);
        }
        if (fine || coarse) {
            requestProvider(LocationManager.NETWORK_PROVIDER);
        }
    }

    private void requestProvider(String provider) {
        if (requestedProviders.contains(provider) || !locationManager.getAllProviders().contains(provider)) {
            return;
        }
        try {
            // Fixes are delivered on the main thread, where the delegates update the screens.
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
            requestedProviders.add(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.d(TAG, "requestLocationUpdates " + provider + ": " + e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        ((NovoTraxApplication) getApplication()).setLocation(location);
        reportLocation(location);
    }

    /**
     * Posts the fix unless one was posted less than pingTime seconds ago.
     */
    private void reportLocation(Location location) {
        int pingTime = PowerPreference.getDefaultFile().getInt("pingTime");
        long period = pingTime > 0 ? pingTime * 1000L : DEFAULT_PING_MS;
        long now = SystemClock.elapsedRealtime();
        if (lastReportTime >= 0 && now - lastReportTime < period) {
            return;
        }
        lastReportTime = now;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobileDeviceID", PowerPreference.getDefaultFile().getInt("mobileDeviceID", 0));
        jsonObject.addProperty("vehicleID", PowerPreference.getDefaultFile().getInt("vehicleID"));
        jsonObject.addProperty("lat", String.valueOf(location.getLatitude()));
        jsonObject.addProperty("long", String.valueOf(location.getLongitude()));
        jsonObject.addProperty("alt", String.valueOf(location.getAltitude()));
        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class)
                .postSaveMobileDeviceLocation(PowerPreference.getDefaultFile().getString("token"), jsonObject)
                .enqueue(new Callback<PostSaveMobileDeviceLocationModelClass>() {
                    @Override
                    public void onResponse(Call<PostSaveMobileDeviceLocationModelClass> call, Response<PostSaveMobileDeviceLocationModelClass> response) {
                        if (response.code() == 401 || response.code() == 403) {
                            ((NovoTraxApplication) getApplication()).tokenExpired();
                        }
                        Log.d(TAG, "postSaveMobileDeviceLocation: " + new Gson().toJson(response.body()) + " --code-" + response.code());
                    }

                    @Override
                    public void onFailure(Call<PostSaveMobileDeviceLocationModelClass> call, Throwable t) {
                        Log.d(TAG, "postSaveMobileDeviceLocation: " + t);
                    }
                });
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

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        requestedProviders.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
