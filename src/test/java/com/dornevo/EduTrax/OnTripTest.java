package com.dornevo.EduTrax;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.TripUpdateHelper;
import com.dornevo.EduTrax.activity.MapsActivity;
import com.dornevo.EduTrax.activity.RouteListActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the tests that run during a trip: the driver logs in and starts "Maple Morning" (stops
 * 201-204) through the route list; the location service runs and the map is followed.
 */
public abstract class OnTripTest extends AppTest {
    protected GoogleMap map;
    private long fixTime = 1_000_000L;

    @Before
    public void newProcess() {
        // A new process starts without the trip helper singleton of the previous one.
        TripUpdateHelper.reSetInstance();
        // The map fetches each route line in AsyncTasks: run them as they are started, so the
        // line of a fix is drawn once the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void endProcess() {
        // Nor does the next test's process find this one's.
        TripUpdateHelper.reSetInstance();
    }

    /**
     * Logs the driver in and starts Maple Morning through the route list; runs the
     * LocationUpdateService the route list started, as the system would; returns the Intent of
     * the map screen the route list opened.
     */
    protected Intent startTrip() {
        login("driver", "driver123");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RouteListActivity routes = open(RouteListActivity.class);
        RecyclerView list = routes.findViewById(R.id.routelist);
        waitFor(() -> list.getChildCount() > 0);
        pickRoute(routes, "Maple Morning").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> routes.isFinishing());
        Intent maps = nextStarted(MapsActivity.class);
        assertNotNull(runStartedLocationService());
        return maps;
    }

    /** Opens the map screen and waits for its map, its stops and its students. */
    protected MapsActivity openMap(Intent intent) {
        MapsActivity maps = open(MapsActivity.class, intent);
        map = mapOf(maps);
        waitFor(() -> map.getMarkers().size() == 4 && text(maps, R.id.title).equals("All Students"));
        return maps;
    }

    /** A GPS fix at the point, delivered as the device's location provider does. */
    protected void moveTo(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(fixTime += 5000);
        location.setElapsedRealtimeNanos(fixTime * 1_000_000L);
        shadowOf(locationManager()).simulateLocation(location);
        waitFor(() -> true);
    }

    protected Marker stopMarker(int stopID) {
        for (Marker marker : map.getMarkers()) {
            if (Integer.valueOf(stopID).equals(marker.getTag())) return marker;
        }
        throw new AssertionError("no marker for stop " + stopID);
    }
}
