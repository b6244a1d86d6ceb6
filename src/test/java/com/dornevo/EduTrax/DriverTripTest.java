/*
 * Drives the driver's trip flow through the real screens against the stub server: the Route tile,
 * the route list, confirming a route, the map, ending the trip, and the trip history. The helpers
 * chain together: driverHome gives the Home screen, tapTileFor and awaitScreen return the Intent
 * the app started, routeList opens that Intent and waits for its rows, startMapleMorning confirms
 * route 301, openMap feeds the map one depot fix, and endTrip confirms the end. Checks read both
 * the app's preferences (SelectedRoute, SelectedVehicleID) and the server's trips. gpsAt must run
 * before a trip starts, so that the stored start and end coordinates equal LAT and LNG.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.MapsActivity;
import com.dornevo.EduTrax.activity.RouteListActivity;
import com.dornevo.EduTrax.activity.TripHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

/**
 * Route list, start and resume of a trip, end of the trip, trip history.
 */
public class DriverTripTest extends AppTest {

    /** The depot, some 60 m from the first stop of Maple Morning. */
    private static final double LAT = 40.0148, LNG = -105.2712;

    /**
     * Logs in with the driver account before opening Home. Every test starts from the screen this
     * returns.
     */
    private HomeActivity driverHome() {
        login("driver", "driver123");
        return openHome().get();
    }

    /** The next screen the app opens (after a server answer, if it waits for one). */
    private Intent awaitScreen() {
        // The one-element array lets the lambda keep the Intent its poll found, because a lambda
        // cannot assign a local. The same Intent is returned instead of calling nextScreen a
        // second time.
        Intent[] next = {null};
        waitFor(() -> (next[0] = nextScreen()) != null);
        return next[0];
    }

    private Intent tapTileFor(HomeActivity home, String label) {
        tile(home, label).performClick();
        return awaitScreen();
    }

    private RouteListActivity routeList(Intent intent) {
        // Checks the target class before opening, so a wrong screen fails here rather than later
        // on a missing view.
        assertEquals(RouteListActivity.class.getName(), intent.getComponent().getClassName());
        RouteListActivity list = open(RouteListActivity.class, intent);
        // Waits until the list has an adapter, then idles 50 ms so rows are laid out before rows()
        // reads them.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.routelist)).getAdapter() != null);
        idleFor(50);
        return list;
    }

    /** Each row's route name, with " (active)" while its badge shows. */
    private static List<String> rows(RouteListActivity list) {
        RecyclerView rows = list.findViewById(R.id.routelist);
        List<String> shown = new ArrayList<>();
        // Reads only the child views attached to the RecyclerView, not the adapter's items, so it
        // lists just what is laid out.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // For example, a row whose activeTv badge is visible reads "Maple Morning (active)".
            shown.add(text(row, R.id.msgtype)
                    + (row.findViewById(R.id.activeTv).getVisibility() == View.VISIBLE ? " (active)" : ""));
        }
        return shown;
    }

    /** From Home: Route tile, Maple Morning, confirm; returns the map's Intent. */
    private Intent startMapleMorning(HomeActivity home) {
        RouteListActivity list = routeList(tapTileFor(home, "Route"));
        AlertDialog confirm = pickRoute(list, "Maple Morning");
        assertEquals("Start Trip", titleOf(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A stored SelectedRoute of 301 marks the start as done on the app's side. Only after that
        // does the route list have to be finishing and the map Intent exist.
        waitFor(() -> prefs().getInt("SelectedRoute", -1) == 301);
        assertTrue(list.isFinishing());
        Intent map = awaitScreen();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(301, map.getIntExtra("route", -1));
        return map;
    }

    /** Opens the map on the started trip, with the location service delivering the depot fix. */
    private ActivityController<MapsActivity> openMap(Intent intent) {
        // setup() takes the map through create, start and resume. The location service it started
        // is then run and given the depot fix, after which the End button must show.
        ActivityController<MapsActivity> map = Robolectric.buildActivity(MapsActivity.class, intent).setup();
        assertNotNull(runStartedLocationService());
        gpsAt(LAT, LNG);
        idleFor(50);
        assertEquals(View.VISIBLE, map.get().findViewById(R.id.EndBtn).getVisibility());
        return map;
    }

    private void endTrip(MapsActivity map) {
        // The End button only opens an "End Trip" alert. The trip ends once its positive button is
        // pressed, and the wait holds until the map is finishing.
        map.findViewById(R.id.EndBtn).performClick();
        AlertDialog confirm = latestAlert();
        assertEquals("End Trip", titleOf(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(map::isFinishing);
    }

    private State.Trip runningTrip(int scheduleID) {
        // Returns null while the server runs no trip for that schedule, which is why the tests
        // wait for a non-null result.
        return server.state().runningTrip(scheduleID);
    }

    @Test
    public void routeTileOpensTheRouteListAndStartsATrip() {
        HomeActivity home = driverHome();

        // GPS off: the tile asks to switch it on and opens nothing.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the GPS provider off, the tap must start no screen and only show the enable-GPS
        // dialog.
        tile(home, "Route").performClick();
        idleFor(50);
        assertNull(nextScreen());
        assertEquals("Your GPS seems to be disabled, do you want to enable it?", messageOf(ShadowDialog.getLatestDialog()));

        // Gives a depot fix, so the next tap opens the route list instead of the dialog.
        gpsAt(LAT, LNG);
        RouteListActivity list = routeList(tapTileFor(home, "Route"));
        assertEquals(Arrays.asList("Maple Morning", "Maple Afternoon"), rows(list));
        // Pressing Done with no row picked only shows a toast and starts nothing.
        list.findViewById(R.id.DoneBtn).performClick();
        assertEquals("Please Select A Route", ShadowToast.getTextOfLatestToast());

        AlertDialog confirm = pickRoute(list, "Maple Morning");
        assertEquals("Start Trip", titleOf(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> runningTrip(301) != null);
        State.Trip trip = runningTrip(301);
        // The start coordinates are held as strings, so they are compared with String.valueOf of
        // the fix, for example "40.0148".
        assertEquals(String.valueOf(LAT), trip.startLat);
        assertEquals(String.valueOf(LNG), trip.startLong);
        waitFor(list::isFinishing);
        assertEquals(301, prefs().getInt("SelectedRoute", -1));
        // Bus 21 is saved together with the route.
        assertEquals(21, prefs().getInt("SelectedVehicleID", -1));
        Intent mapIntent = awaitScreen();
        assertEquals(MapsActivity.class.getName(), mapIntent.getComponent().getClassName());

        // The map opens on the trip and closes cleanly.
        ActivityController<MapsActivity> map = openMap(mapIntent);
        assertFalse(map.get().isFinishing());
        // Taking the controller through pause, stop and destroy checks that teardown of a running
        // trip throws nothing.
        map.pause().stop().destroy();
    }

    @Test
    public void savedTripResumesIntoTheMapWhileTheServerRunsIt() {
        HomeActivity home = driverHome();
        gpsAt(LAT, LNG);
        startMapleMorning(home);
        // Drains the queue of services the trip start already launched. Without this,
        // runStartedLocationService below could pick up an old one instead of the one this tap
        // starts.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services of the start, already running
        }

        // Running on the server: straight to the map, with location tracking.
        Intent map = tapTileFor(home, "Route");
        // While the server still runs trip 301, the Route tile skips the list and opens the map on
        // route 301.
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(301, map.getIntExtra("route", -1));
        assertNotNull(runStartedLocationService());

        // Ended elsewhere: the saved trip is dropped and the route list opens.
        synchronized (server) {
            // Ends the trip on the server's side only, under the server lock. On the next tap the
            // app finds it not running, resets SelectedRoute to -1 and opens the route list.
            runningTrip(301).end = Instant.now();
        }
        Intent next = tapTileFor(home, "Route");
        assertEquals(RouteListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, prefs().getInt("SelectedRoute", -1));
    }

    @Test
    public void endTripFromTheMapFinishesItAndTheRouteCanStartAgain() {
        HomeActivity home = driverHome();
        gpsAt(LAT, LNG);
        MapsActivity map = openMap(startMapleMorning(home)).get();
        // The ID is taken while the trip runs, because afterwards the trip is found by scanning
        // all trips for it.
        int tripID = runningTrip(301).tripID;

        endTrip(map);
        State.Trip trip = null;
        // If no trip matches, trip stays null, and the next line fails with a NullPointerException
        // instead of an assertion message.
        for (State.Trip t : server.state().trips) if (t.tripID == tripID) trip = t;
        assertNotNull(trip.end);
        // The end latitude equals the depot, since that is the map's only fix.
        assertEquals(String.valueOf(LAT), trip.endLat);
        assertEquals(-1, prefs().getInt("SelectedRoute", -1));

        RouteListActivity list = routeList(tapTileFor(home, "Route"));
        // After the end, no row carries " (active)", and Maple Morning offers "Start Trip" again.
        assertEquals(Arrays.asList("Maple Morning", "Maple Afternoon"), rows(list));
        assertEquals("Start Trip", titleOf(pickRoute(list, "Maple Morning")));
    }

    @Test
    public void historyTileShowsTheTripsOfTheChosenDays() {
        HomeActivity home = driverHome();
        gpsAt(LAT, LNG);
        // Starts and ends one trip today, so the history has a trip for today.
        endTrip(openMap(startMapleMorning(home)).get());

        Intent intent = tapTileFor(home, "History");
        assertEquals(TripHistoryActivity.class.getName(), intent.getComponent().getClassName());
        TripHistoryActivity history = open(TripHistoryActivity.class, intent);
        RecyclerView trips = history.findViewById(R.id.recyclerView);
        // Last seven days: today's trip first, then the seeded ones of BUS-21.
        waitFor(() -> trips.getAdapter() != null);
        idleFor(50);
        // Four items in all. In each row, R.id.time holds the route name, R.id.date the bus number
        // and R.id.numberof the position, as in "1 of 4".
        assertEquals(4, trips.getAdapter().getItemCount());
        assertEquals("Maple Morning", text(trips.getChildAt(0), R.id.time));
        assertEquals("BUS-21", text(trips.getChildAt(0), R.id.date));
        assertEquals("1 of 4", text(trips.getChildAt(0), R.id.numberof));

        // Today only.
        pick(history.findViewById(R.id.from), LocalDate.now(ZoneId.systemDefault()));
        idleFor(50);
        // With the from date set to today, Find narrows the list. The wait holds until one item
        // remains.
        history.findViewById(R.id.find).performClick();
        waitFor(() -> trips.getAdapter().getItemCount() == 1);
        idleFor(50);
        assertEquals("Maple Morning", text(trips.getChildAt(0), R.id.time));
        assertEquals("1 of 1", text(trips.getChildAt(0), R.id.numberof));
    }
}
