/*
 * Tracks a driver's progress along an ordered list of bus stops through one shared instance.
 * Location updates from the application mark a stop visited when the vehicle comes within range,
 * and left when it later moves away. Each arrival advances to the next unvisited stop, announces
 * it by speech, notifies an optional delegate and posts the arrival to the server. The route, trip
 * ID, current index and completion flag are persisted to preferences so the constructor can resume
 * an unfinished trip. A route must be started with initRouteAndStart, or restored from
 * preferences, before any stop is tracked.
 */
package com.dornevo.EduTrax.Helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetBusStopListForDriverModelclass;
import com.dornevo.EduTrax.Retrofit.StatusModelclass;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.activity.CodeScannerActivity;
import com.dornevo.EduTrax.activity.NovoTraxApplication;
import com.preference.PowerPreference;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TripUpdateHelper implements LocationChangeDelegate {

    private static final String TAG = "tagtagtagtagtagTh";
    /**
     * Ordered route; null until a route is started or restored, and location callbacks do nothing
     * while it is null or empty.
     */
    private List<GetBusStopListForDriverModelclass.BusStop> busStops;


    private final NovoTraxApplication app;
    private Context mContext;
    /**
     * Position in busStops being monitored; -1 means none chosen yet and a value equal to
     * busStops.size() means the route has been passed, so getCurrentStop returns null for both.
     */
    private int currentStopIndex = 0;
    private int currentTripId = -1;

    private boolean routeUpdating = false;
    private boolean tripComplete = false;

    private static TripUpdateHelper instance;

    /**
     * Registers for location updates, then resumes any saved route: a completed trip is only
     * reported, while an unfinished one steps the saved index back by one so moveNext re-examines
     * that same stop, e.g. saved 2 becomes 1 and moveNext returns to 2, or to 3 if stop 2 is
     * already visited.
     */
    private TripUpdateHelper(Context context) {

        mContext = context;
        app = ((NovoTraxApplication) context
                .getApplicationContext());

        app.addLocationDelegate(this);


        List<GetBusStopListForDriverModelclass.BusStop> savedRoute = getSavedRoute();

        if (savedRoute != null && !savedRoute.isEmpty()) {
            currentStopIndex = getSavedCurrentStopIndex();
            currentTripId = getSavedActiveTripID();
            tripComplete = getSavedTripComplete();
            this.busStops = savedRoute;

            if (tripComplete) {
                routeUpdating = false;
                TripUpdateDelegate delegate = getDelegate();

                if (delegate != null) {
                    delegate.onTripComplete(currentTripId);
                }
            } else {
                routeUpdating = true;
                Log.d(TAG, "Starting with old route last index " + currentStopIndex);
                // A saved -1 is kept, since moveNext's increment already takes it to the first
                // stop.
                if (currentStopIndex != -1) {
                    currentStopIndex = currentStopIndex - 1;
                }
                moveNext();
            }
        }

    }

    public boolean isTripComplete() {
        return tripComplete;
    }

    private WeakReference<TripUpdateDelegate> mDelegate;

    private PendingIntent mGeofencePendingIntent;

    /**
     * Returns null when no delegate was set or the weak reference has been cleared, so every
     * caller checks for null.
     */
    private TripUpdateDelegate getDelegate() {

        TripUpdateDelegate delegate = null;
        if (mDelegate != null) {
            delegate = mDelegate.get();
        }
        return delegate;

    }

    /**
     * Starts a new trip from index -1 so the first moveNext lands on stop 0 or the first unvisited
     * stop after it; an empty list completes the trip at once.
     */
    public void initRouteAndStart(List<GetBusStopListForDriverModelclass.BusStop> busStops, int tripID) {
        this.busStops = busStops;
        // The trip ID must be assigned before the loop below, because stopIdentifier embeds it in
        // each stop's identifier.
        this.currentTripId = tripID;
        this.currentStopIndex = -1;
        routeUpdating = true;
        tripComplete = false;

        for (GetBusStopListForDriverModelclass.BusStop busStop : busStops) {
            busStop.identifier = stopIdentifier(busStop);
        }
        // All four values are written before moveNext so a restart resumes from this fresh state.
        saveActiveRoute();
        saveCurrentStopIndex();
        saveActiveTripID();
        saveTripComplete();


        moveNext();
    }

    /**
     * Lets the caller jump to any index, visited or not; the index must lie within busStops or get
     * throws, and a null argument fails on unboxing.
     */
    public void selectedStop(Integer seletedStopIndex) {
        currentStopIndex = seletedStopIndex;
        GetBusStopListForDriverModelclass.BusStop busStop = this.busStops.get(currentStopIndex);
        speakOut(busStop.stopName);

        startMonitoringStop(busStop);
        TripUpdateDelegate delegate = getDelegate();

        if (delegate != null) {
            delegate.onStartMonitorStop(busStop);
        }
        saveCurrentStopIndex();
    }

    /**
     * Advances past every visited stop to the next unvisited one, then announces and monitors it;
     * running off the end marks the trip complete. Example: with stops [visited, visited,
     * unvisited] and index -1, the index goes 0, 1, 2 and stop 2 is monitored.
     */
    private void moveNext() {
        // begin initial filter process to filter out already visited stop
        currentStopIndex++;
        if (currentStopIndex < busStops.size()) {
            do {
                if ((currentStopIndex) < busStops.size()) {
                    GetBusStopListForDriverModelclass.BusStop busStop = busStops.get(currentStopIndex);
                    if (busStop.visited) {
                        currentStopIndex += 1;
                    } else {
                        break;//goto exit the loop to start montioring that stop
                    }
                } else {
                    break;
                }
            } while (true);
        }
        //end filter


        if (currentStopIndex < busStops.size()) {
            GetBusStopListForDriverModelclass.BusStop busStop = busStops.get(currentStopIndex);
            speakOut(busStop.stopName);

            startMonitoringStop(busStop);
            TripUpdateDelegate delegate = getDelegate();

            if (delegate != null) {
                delegate.onStartMonitorStop(busStop);
            }
            saveCurrentStopIndex();

        } else {
            // The index stays at busStops.size() and is not saved here, while the completion flag
            // is persisted so a restart reports the trip complete instead of resuming.
            routeUpdating = false;
            tripComplete = true;
            saveTripComplete();

            TripUpdateDelegate delegate = getDelegate();
            if (delegate != null) {
                delegate.onTripComplete(currentTripId);
            }
        }


    }


    /**
     * Uses reflection on the platform's ActivityThread to read its activity records and returns
     * the activity of the first record whose paused flag is false; any reflection failure is
     * rethrown wrapped in a RuntimeException, and one is also thrown when no unpaused record
     * exists.
     */
    public static Activity getRunningActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                    .invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            ArrayMap<Object, Object> activities = (ArrayMap<Object, Object>) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new RuntimeException("Didn't find the running activity");
    }

    public GetBusStopListForDriverModelclass.BusStop getCurrentStop() {
        if (busStops != null && currentStopIndex != -1 && currentStopIndex < busStops.size()) {
            return busStops.get(currentStopIndex);
        }

        return null;
    }

    /**
     * Lazily creates the shared instance under a class lock, keeping only the application context.
     */
    public static synchronized TripUpdateHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TripUpdateHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Clears saved trip data and drops the shared instance, so the next getInstance builds a fresh
     * helper that finds no saved route; nulling busStops makes the old instance ignore later
     * location updates.
     */
    public static Boolean reSetInstance() {

        if (instance != null) {
            instance.busStops = null;
            instance.routeUpdating = false;
            instance.clearSavedData();
            instance = null;
        }

        return true;
    }


    /**
     * Held weakly, so the caller must keep the delegate alive elsewhere for it to go on receiving
     * callbacks.
     */
    public void setDelegate(TripUpdateDelegate delegate) {
        mDelegate = new WeakReference<>(delegate);
    }

    /**
     * Reached once per stop, when a visited stop is first seen beyond range; hands the stop ID to
     * the reader, shows a toast and notifies the delegate.
     */
    public void onExitStop(GetBusStopListForDriverModelclass.BusStop busStop) {


        int stopID = busStop.stopID;

        SensThysReader.getInstance(mContext).setExitStopId(stopID);

        Log.d(TAG, "stopID:stopID " + stopID);
        Toast.makeText(mContext, "We exited the stop " + busStop.stopName, Toast.LENGTH_SHORT).show();


        stopMonitoring(busStop);
        TripUpdateDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onStopExit(busStop);

            if (mContext instanceof CodeScannerActivity) {
                ((CodeScannerActivity) mContext).finish();
            }

        }
    }

    void showAlertDialog() {


    }

    /**
     * Reached once per stop on first entry; the delegate hears of the arrival before the index
     * moves.
     */
    public void onEnterStop(GetBusStopListForDriverModelclass.BusStop busStop) {

        Log.d(TAG, "We reach to stop " + busStop.stopName);
        Toast.makeText(this.mContext, "We reach to stop " + busStop.stopName, Toast.LENGTH_SHORT).show();

        TripUpdateDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onStopReach(busStop);
        }

        // indexOf finds the stop because the caller passes the same object held in busStops;
        // jumping the index to it leaves earlier unvisited stops behind, e.g. monitoring stop 1
        // but entering stop 3 sets the index to 3 and moveNext goes on from 4.
        int indexOfStop = this.busStops.indexOf(busStop);

        if (indexOfStop != -1) {
            this.currentStopIndex = indexOfStop;
        }


        // Saved before moveNext so the new visited flag and visit time reach preferences, since
        // moveNext itself only saves the index.
        saveActiveRoute();
        moveNext();


        // Posted last, after the next stop is already announced; the request completes
        // asynchronously.
        postBusStopReached(busStop);

    }


    private void startMonitoringStop(GetBusStopListForDriverModelclass.BusStop stop) {

        Location userLocation = app.getLastLocation();

        if (userLocation != null) {

            LatLng user = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
            LatLng busStop = stop.getCoordinates();


            float dist = CommonUtilities.distanceBetween(user, busStop);
        }
    }


    private void stopMonitoring(GetBusStopListForDriverModelclass.BusStop busStop) {

    }

    private void stopMonitoringAllStops() {

    }


    /**
     * Combines stop and trip IDs, e.g. stop 5 on trip 12 gives geo_stop_5_trip_12.
     */
    String stopIdentifier(GetBusStopListForDriverModelclass.BusStop busStop) {
        return String.format("geo_stop_%d_trip_%d", busStop.stopID, this.currentTripId);
    }

    /**
     * Sends the vehicle ID and the SelectedRoute value read from preferences, not currentTripId,
     * along with the stop ID and the visit time in server format.
     */
    public void postBusStopReached(GetBusStopListForDriverModelclass.BusStop busStop) {
        String timeOfVisit = DateHelper.toServerDateString(busStop.timeOfVisit);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fK_VehicleID", PowerPreference.getDefaultFile().getInt("vehicleID"));
        jsonObject.addProperty("fK_TripID", PowerPreference.getDefaultFile().getInt("SelectedRoute"));
        jsonObject.addProperty("fK_StopID", busStop.stopID);
        jsonObject.addProperty("reachedTime", timeOfVisit);
        Log.d(TAG, "postBusStopReached:jsonObject- " + jsonObject.toString());

        Retrofit retrofit = ApiClient.getApiClient(this.mContext);

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<StatusModelclass> call = apiInterface.postBusStopReached(PowerPreference.getDefaultFile().getString("token"), jsonObject);
        call.enqueue(new Callback<StatusModelclass>() {
            @Override
            public void onResponse(Call<StatusModelclass> call, Response<StatusModelclass> response) {

                // An unauthorized or forbidden reply tells the application the token has expired;
                // the body is still logged afterwards.
                if (response.code() == 401 || response.code() == 403) {

                    ((NovoTraxApplication) (mContext.getApplicationContext())).tokenExpired();

                }


                StatusModelclass statusModelclass = response.body();
                String data = new Gson().toJson(response.body());


                Log.d("qwerty", "onResponse: postBusStopReached statuss- " + data + "   --code-" + response.code() + "---" + response.message());

            }

            @Override
            public void onFailure(Call<StatusModelclass> call, Throwable t) {
                // A failed request only shows a toast and logs; the arrival is not sent again.
                Toast.makeText(mContext, "Errorq" + t, Toast.LENGTH_SHORT).show();

                Log.d(TAG, "onFailure: " + t);

            }
        });

    }

    /**
     * Removes all four persisted keys so a new instance finds no route to resume.
     */
    public void clearSavedData() {
        PowerPreference.getDefaultFile().remove(PREF_KEY_ROUTE);
        PowerPreference.getDefaultFile().remove(PREF_KEY_TRIPID);
        PowerPreference.getDefaultFile().remove(PREF_KEY_CURRENT_STOP);
        PowerPreference.getDefaultFile().remove(PREF_KEY_TripComplete);

        stopMonitoringAllStops();
    }

    static String PREF_KEY_TRIPID = "PrefKeyTripID";

    static String PREF_KEY_CURRENT_STOP = "PrefKeyCurrentStop";

    static String PREF_KEY_TripComplete = "PrefKeyTripComplete";

    private void saveActiveTripID() {
        PowerPreference.getDefaultFile().setInt(PREF_KEY_TRIPID, this.currentTripId);
    }


    /**
     * A missing value reads back as 0.
     */
    private int getSavedActiveTripID() {
        return PowerPreference.getDefaultFile().getInt(PREF_KEY_TRIPID, 0);
    }

    private void saveCurrentStopIndex() {


        PowerPreference.getDefaultFile().setInt(PREF_KEY_CURRENT_STOP, this.currentStopIndex);
    }

    /**
     * Defaults to 0 when absent, though the constructor reads it only when a saved route exists.
     */
    private int getSavedCurrentStopIndex() {
        return PowerPreference.getDefaultFile().getInt(PREF_KEY_CURRENT_STOP, 0);
    }


    private void saveTripComplete() {


        PowerPreference.getDefaultFile().setBoolean(PREF_KEY_TripComplete, this.tripComplete);
    }

    private boolean getSavedTripComplete() {
        return PowerPreference.getDefaultFile().getBoolean(PREF_KEY_TripComplete, false);
    }


    /**
     * Holds the whole stop list as JSON, so visited flags and visit times survive a restart.
     */
    static String PREF_KEY_ROUTE = "PrekeyTripRoutenNew";

    private void saveActiveRoute() {
        // saving json routes to file
        Gson gson = new Gson();
        String json = gson.toJson(busStops);
        PowerPreference.getDefaultFile().setString(PREF_KEY_ROUTE, json);

    }

    /**
     * Returns null when nothing is stored, so the constructor skips restoring; otherwise Gson
     * rebuilds an ArrayList of stops.
     */
    private List<GetBusStopListForDriverModelclass.BusStop> getSavedRoute() {
        String route = PowerPreference.getDefaultFile().getString(PREF_KEY_ROUTE);
        if (TextUtils.isEmpty(route)) {
            return null;
        }
        Type type = new TypeToken<ArrayList<GetBusStopListForDriverModelclass.BusStop>>() {
        }.getType();
        return new Gson().fromJson(route, type);
    }

    public int getCurrentTripId() {
        return currentTripId;
    }

    public List<GetBusStopListForDriverModelclass.BusStop> getBusStops() {
        return busStops;
    }

    private void speakOut(String text) {

        Log.d(TAG, "speakOut: Next Stop is "+text);
        String prepend = "Next Stop is ";
        this.app.speakText(prepend + text);

    }


    /**
     * Checks every stop on each location fix, not only the current one: an unvisited stop within
     * 15 of the position is entered, and a visited stop not yet left that is more than 15 away is
     * exited. The visited and left flags let each transition happen at most once per stop; e.g. a
     * fix 12 away enters a stop and a later fix 20 away exits it.
     */
    @Override
    public void onUserLocationChange(Location userLocation) {

        if (this.busStops != null && !this.busStops.isEmpty()) {
            for (GetBusStopListForDriverModelclass.BusStop busStop : this.busStops) {

                LatLng user = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());

                if (!busStop.visited) {

                    float dist = CommonUtilities.distanceBetween(user, busStop.getCoordinates());
                    if (dist <= 15) {
                        // we enter the area
                        busStop.setVisited(true);
                        Date date = new Date();
                        busStop.setTimeOfVisit(date);
                        onEnterStop(busStop);
                    }

                } else {
                    // visited stop not yet left: check whether we moved away from it
                    if (!busStop.left) {
                        float dist = CommonUtilities.distanceBetween(user, busStop.getCoordinates());
                        if (dist > 15) {
                            busStop.left = true;
                            busStop.timeOfLeft = new Date();
                            // Saved here because onExitStop persists nothing itself.
                            saveActiveRoute();
                            onExitStop(busStop);
                        }
                    }
                }


            }
        }


    }
}
