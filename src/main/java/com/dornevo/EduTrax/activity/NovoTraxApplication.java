/*
 * Process-wide Application that, at startup, sets up preferences, text-to-speech, icon fonts,
 * remote-config defaults and the network scheduler service and job, then stores the country code
 * in preferences. It also acts as a hub for location updates: other code pushes a fix into
 * setLocation, which keeps it and forwards it to every registered delegate still reachable, and
 * getLocation reads it back from any Context. Process lifecycle events write the
 * "shownotification" preference flag, while activity callbacks count started activities to keep a
 * static visibility flag. tokenExpired is the shared exit for 401/403 responses: it wipes
 * preferences, stops tracking and reopens the login screen in a fresh task.
 */
package com.dornevo.EduTrax.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.Helper.LocationChangeDelegate;
import com.dornevo.EduTrax.Helper.TripUpdateHelper;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.FcmApiModelclass;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.Service.LocationUpdateService;
import com.dornevo.EduTrax.networkBroadcast.NetworkSchedulerService;
import com.preference.PowerPreference;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NovoTraxApplication extends Application implements LifecycleObserver, TextToSpeech.OnInitListener , Application.ActivityLifecycleCallbacks {

    Geocoder geocoder;
    /**
     * Delegates are held through weak references so a registered listener is not kept alive by
     * this list; cleared references are not pruned, only skipped during dispatch.
     */
    private ArrayList<WeakReference<LocationChangeDelegate>> locationDelegates = new ArrayList<WeakReference<LocationChangeDelegate>>();
    /**
     * Last fix passed to setLocation; null until the first call.
     */
    private Location location;
    private TextToSpeech tts;
    /**
     * Filled from the package's versionName in onCreate; if the lookup fails it stays null, and
     * that null becomes the "current_version" default.
     */
    String version ;

    @Override
    public void onCreate() {
        super.onCreate();
        //all the init are called here as we need them at the app start
        PowerPreference.init(this);
        // The engine initialises asynchronously and reports to onInit, where language and speech
        // rate are applied only after a successful start.
        tts = new TextToSpeech(getApplicationContext(),this);

        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        // Process-level events are dispatched to created, started, resumed, paused and stopped
        // through the generated lifecycle adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        BluetoothAdapter.getDefaultAdapter();
        // Activity callbacks maintain startedActivityCount and isInterestingActivityVisible, and
        // re-run startJobSchedular on create and start.
        registerActivityLifecycleCallbacks(this);

        try {
            // The decrypted value is only logged; any exception from key or ciphertext handling is
            // caught so the rest of onCreate still runs.
            Log.d("TAG", "name is "+new AESCrypt("AES_KEY_PLACEHOLDER").decrypt("mQMM019XK7hMgJEmv`/JSxQ=="));
        } catch (java.lang.Exception e) {
            Log.e("tag","Error in encryption "+e.getMessage());
            e.printStackTrace();
        }

        Iconify.with(new FontAwesomeModule());
        // Get Remote Config instance.
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // These defaults apply to any key that fetched and activated config does not supply.
        Map<String, Object> remoteDefaultConfigs = new HashMap<String, Object>();
        remoteDefaultConfigs.put("force_update", true);
        remoteDefaultConfigs.put("current_version",version);
        remoteDefaultConfigs.put("store_link", "https://play.google.com/store/apps/details?id=com.dornevo.EduTrax");
        firebaseRemoteConfig.setDefaultsAsync(remoteDefaultConfigs);

        // Fetch remote config.
        firebaseRemoteConfig.fetch(60L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d("TAG", "remote config is fetched.");
                    // fetchAndActivate fetches again and then activates; the preceding fetch alone
                    // does not make the new values readable.
                    firebaseRemoteConfig.fetchAndActivate();
                }
            }
        });
        startJobSchedular();

        // The country starts as the configured locale's country and is replaced by the SIM's ISO
        // code when the SIM reports one, e.g. locale "US" with SIM "in" stores "IN"; an empty SIM
        // code keeps "US".
        String country = getApplicationContext().getResources().getConfiguration().locale.getCountry();
        String simCountry = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
        Log.d("TAG", "onCreate:locale "+country+"------"+simCountry);
        if (!simCountry.equals("")){
            country = simCountry;
        }
        PowerPreference.getDefaultFile().putString("country", country);

    }
    /**
     * startService throws IllegalStateException when the app may not start a background service;
     * the catch lets lifecycle callers continue, but scheduleJob is then skipped for that call.
     */
    private void startJobSchedular() {
        try {
            startService(new Intent(this, NetworkSchedulerService.class));
            scheduleJob();
        }catch (IllegalStateException e){

        }
    }


    /**
     * Job id 0 is fixed, so each call replaces the pending job rather than adding another; it
     * needs charging and any network, becomes eligible after 1000 ms, has a 2000 ms override
     * deadline, and is persisted across reboots.
     */
    private void scheduleJob() {
        JobInfo myJobInfo = new JobInfo.Builder(0, new ComponentName(this, NetworkSchedulerService.class))
                .setRequiresCharging(true)
                .setMinimumLatency(1000)
                .setOverrideDeadline(2000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build();

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(myJobInfo);
    }


    /**
     * No duplicate check: adding the same delegate twice makes setLocation notify it twice.
     */
    public void addLocationDelegate(LocationChangeDelegate delegate) {
        locationDelegates.add(new WeakReference<LocationChangeDelegate>(delegate));
    }

    /**
     * Matches by reference identity and removes only the first match; the break is required
     * because continuing a for-each after remove would throw ConcurrentModificationException.
     */
    public void removeDelegate(LocationChangeDelegate delegate) {
        for (WeakReference<LocationChangeDelegate> delegateRef:locationDelegates) {
            if (delegateRef.get()==delegate) {
                locationDelegates.remove(delegateRef);
                break;
            }
        }
    }

    public void setLocation(Location loc) {
        // The field is updated before dispatch so a delegate calling getLastLocation inside its
        // callback sees the new fix.
        this.location = loc;
        for (WeakReference<LocationChangeDelegate> delegateRef:locationDelegates) {
            LocationChangeDelegate delegate = delegateRef.get();
            if (delegate!=null) {
                delegate.onUserLocationChange(this.location);
            }
        }
    }

    public Location getLastLocation() {
        return this.location;
    }

    /**
     * Assumes the context's application object is this class; any other Application type throws
     * ClassCastException.
     */
    public static  Location getLocation(Context context) {
        return ((NovoTraxApplication)context.getApplicationContext()).getLastLocation();
    }

    public void startLocationService() {

        // The service runs only when "islogin" is true and "SelectedRoute" holds a value other
        // than -1, the default for an unset route, e.g. islogin true with route 5 starts it; with
        // no route it is stopped instead.
        if(PowerPreference.getDefaultFile().getBoolean("islogin", false)==false) return; //if user is not logged in don't launch the location service
        if(PowerPreference.getDefaultFile().getInt("SelectedRoute", -1)==-1) {
            stopService(new Intent(getApplicationContext(), LocationUpdateService.class)); return; //if no route is selected stop the location service
        }
        Log.d("TAG", "startLocationService: startLocationService");
        startService(new Intent(getApplicationContext(), LocationUpdateService.class));
    }

    public void stopLocationService() {
        //if the service is not alive, don't do anything
        if(isMyServiceRunning(LocationUpdateService.class)==false) return;

        Log.d("TAG", "stopLocationService: stopLocationService");
        stopService(new Intent(getApplicationContext(), LocationUpdateService.class));
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names; Integer.MAX_VALUE asks for every running service
        // the system will report.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" when the geocoder finds nothing or throws IOException; otherwise seven
     * newline-separated fields from the first match, with any missing field appended as the text
     * "null". getFromLocation can block while it resolves the address.
     */
    public String getaddress(double latitude, double longitude) {
        String address = "";
        Geocoder gCoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
        try {
            List<Address> listAddress = gCoder.getFromLocation(latitude, longitude, 1);
            if (listAddress != null && !listAddress.isEmpty()) {
                android.location.Address addressvalue = listAddress.get(0);
                address = addressvalue.getAddressLine(0);
                address += "\n" + addressvalue.getCountryName();
                address += "\n" + addressvalue.getCountryCode();
                address += "\n" + addressvalue.getAdminArea();
                address += "\n" + addressvalue.getPostalCode();
                address += "\n" + addressvalue.getSubAdminArea();
                address += "\n" + addressvalue.getLocality();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }
    public void sendfcmToken(String fcmToken){
        Log.d("TAG", "sendfcmToken: "+PowerPreference.getDefaultFile().getString("fcmtoken")+" "+fcmToken+" "+PowerPreference.getDefaultFile().getBoolean("islogin",false));
        // Sending is skipped only when the token equals the stored one and the user is not logged
        // in; a changed token or a logged-in user always triggers the request.
        if(PowerPreference.getDefaultFile().getString("fcmtoken").equals(fcmToken)){

            if(PowerPreference.getDefaultFile().getBoolean("islogin",false)==false){ //token already stored and user is not logged in, nothing to send
                return;
            }
        }

        String deviceName = CommonUtilities.getDeviceName();
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceID = CommonUtilities.getDeviceID(this);
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("mobileToken", fcmToken);
        mJsonObject.addProperty("appID", 4);
        mJsonObject.addProperty("deviceGuid", deviceID);
        mJsonObject.addProperty("deviceName", deviceName);
        Log.d("TAG", "sendfcmToken: "+mJsonObject.toString());
        // The new token is stored before the request runs, so it is recorded even if the call
        // later fails.
        PowerPreference.getDefaultFile().putString("fcmtoken", fcmToken);

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // The session token kept under "token" is passed with the JSON body.
        Call<FcmApiModelclass> call = apiInterface.sendFcmToken(PowerPreference.getDefaultFile().getString("token"), mJsonObject);
        call.enqueue(new Callback<FcmApiModelclass>() {
            @Override
            public void onResponse(Call<FcmApiModelclass> call, Response<FcmApiModelclass> response) {
                // A 401 or 403 response clears all preferences and opens the login screen through
                // tokenExpired; the body is still read and logged afterwards.
                if (response.code() == 401 || response.code() == 403) {
                    tokenExpired();
                }
                FcmApiModelclass fcmApiModelclass = response.body();
                Log.d("TAG", "onResponse: fcmApiModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

            }

            @Override
            public void onFailure(Call<FcmApiModelclass> call, Throwable t) {
                // Network failures are shown to the user as a short toast containing the
                // throwable's text.
                Toast.makeText(getApplicationContext(), "Error" + t, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void created() {
        // The process comes to the foreground, so "shownotification" is set to false here and in
        // started and resumed; paused and stopped set it back to true.
        startJobSchedular();
        Log.d("SampleLifeCycle","ON_CREATE");
        PowerPreference.getDefaultFile().putBoolean("shownotification", false);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void started(){
        startJobSchedular();
        Log.d("SampleLifeCycle","ON_START");
        PowerPreference.getDefaultFile().putBoolean("shownotification", false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed(){
        startJobSchedular();
        Log.d("SampleLifeCycle","ON_RESUME");
        PowerPreference.getDefaultFile().putBoolean("shownotification", false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void paused(){
        Log.d("SampleLifeCycle","ON_PAUSE");
        PowerPreference.getDefaultFile().putBoolean("shownotification", true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped(){
        Log.d("SampleLifeCycle","ON_STOP");
        PowerPreference.getDefaultFile().putBoolean("shownotification", true);
    }

    /**
     * Runs once the engine is ready; an unsupported or missing US English voice is only logged,
     * and rate 1 is the normal speaking speed.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

            tts.setSpeechRate(1);

        }

    }
    public void speakText(String text){
        // QUEUE_FLUSH drops anything queued or being spoken and speaks this text at once.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Clears every preference file and then the default one, stops location tracking without
     * checking whether it runs, disconnects the reader and resets the trip helper before showing
     * login.
     */
    public void tokenExpired(){
        PowerPreference.clearAllData();
        PowerPreference.getDefaultFile().clear();
        stopService(new Intent(getApplicationContext(), LocationUpdateService.class));
        SensThysReader.getInstance(getApplicationContext()).disconnect();
        TripUpdateHelper.reSetInstance();
        Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK removes
        // existing activities so back does not return to them.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // For clearing all activities and creating new task
        startActivity(loginIntent);
    }

    /**
     * Set by any activity resume and cleared when the last started activity stops. A count of
     * started activities is kept for this.
     */
    private static boolean isInterestingActivityVisible;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, never below zero.
     */
    private int startedActivityCount;

    /**
     * Static so it can be read without a reference to the application instance.
     */
    public static boolean isInterestingActivityVisible() {
        return isInterestingActivityVisible;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any activity's resume sets the flag.
        isInterestingActivityVisible = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // With two started activities, the first stop leaves 1 and the flag unchanged; the second
        // stop reaches 0 and clears the flag.
        if (startedActivityCount > 0) startedActivityCount--;
        if (startedActivityCount == 0) isInterestingActivityVisible = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Creation and start of any activity also restart the scheduler service and job.
        startJobSchedular();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        startJobSchedular();
    }
}
