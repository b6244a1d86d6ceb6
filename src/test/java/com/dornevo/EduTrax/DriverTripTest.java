package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Service.LocationUpdateService;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.MapsActivity;
import com.dornevo.EduTrax.activity.RouteListActivity;
import com.dornevo.EduTrax.activity.TripHistoryActivity;
import com.preference.PowerPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

/**
 * J06 route list, start and resume of a trip, J11 end of the trip, J15 trip history.
 */
public class DriverTripTest extends AppTest {

    /** The depot, some 60 m from the first stop of Maple Morning. */
    private static final double LAT = 40.0148, LNG = -105.2712;

    private static PowerPreference.Preference prefs() {
        return PowerPreference.getDefaultFile();
    }

    @Before
    public void settleEarlierCalls() {
        DriverHomeTest.settleBefore(this);
    }

    @After
    public void settleCalls() {
        DriverHomeTest.settle(this);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /** GPS switched on, with a fix at the depot. */
    private void gpsOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAltitude(1650);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
    }

    private HomeActivity driverHome() {
        login("driver", "driver123");
        return DriverHomeTest.openHome(this).get();
    }

    private void tapTile(HomeActivity home, String label) {
        RecyclerView grid = home.findViewById(R.id.homePageRecycler);
        idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (label.equals(((TextView) tile.findViewById(R.id.name)).getText().toString())) {
                tile.findViewById(R.id.ViewItem).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** The next screen the app opens (after a server answer, if it waits for one). */
    private Intent nextScreen() {
        Intent[] next = {null};
        waitFor(() -> (next[0] = DriverHomeTest.nextScreen(this)) != null);
        return next[0];
    }

    private Intent tapTileFor(HomeActivity home, String label) {
        tapTile(home, label);
        return nextScreen();
    }

    private RouteListActivity routeList(Intent intent) {
        assertEquals(RouteListActivity.class.getName(), intent.getComponent().getClassName());
        RouteListActivity list = open(RouteListActivity.class, intent);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.routelist)).getAdapter() != null);
        idle();
        return list;
    }

    /** Each row's route name, with " (active)" while its badge shows. */
    private static List<String> rows(RouteListActivity list) {
        RecyclerView rows = list.findViewById(R.id.routelist);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.msgtype)).getText()
                    + (row.findViewById(R.id.activeTv).getVisibility() == View.VISIBLE ? " (active)" : ""));
        }
        return shown;
    }

    /** Picks the route and taps Done; returns the dialog that opens. */
    private AlertDialog pickRoute(RouteListActivity list, String routeName) {
        RecyclerView rows = list.findViewById(R.id.routelist);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (routeName.equals(((TextView) row.findViewById(R.id.msgtype)).getText().toString())) {
                row.performClick();
                idle();
                list.findViewById(R.id.DoneBtn).performClick();
                idle();
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no route " + routeName);
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** From Home: Route tile, Maple Morning, confirm; returns the map's Intent. */
    private Intent startMapleMorning(HomeActivity home) {
        RouteListActivity list = routeList(tapTileFor(home, "Route"));
        AlertDialog confirm = pickRoute(list, "Maple Morning");
        assertEquals("Start Trip", title(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> prefs().getInt("SelectedRoute", -1) == 301);
        assertTrue(list.isFinishing());
        Intent map = nextScreen();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(301, map.getIntExtra("route", -1));
        return map;
    }

    /** Runs the location service the app started, as Android would; null if none was started. */
    private LocationUpdateService runStartedLocationService() {
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            if (LocationUpdateService.class.getName().equals(service.getComponent().getClassName())) {
                return Robolectric.buildService(LocationUpdateService.class, service).create().startCommand(0, 1).get();
            }
        }
        return null;
    }

    /** Opens the map on the started trip, with the location service delivering the depot fix. */
    private ActivityController<MapsActivity> openMap(Intent intent) {
        ActivityController<MapsActivity> map = Robolectric.buildActivity(MapsActivity.class, intent).setup();
        assertNotNull(runStartedLocationService());
        gpsOn();
        idle();
        assertEquals(View.VISIBLE, map.get().findViewById(R.id.EndBtn).getVisibility());
        return map;
    }

    private void endTrip(MapsActivity map) {
        map.findViewById(R.id.EndBtn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("End Trip", title(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(map::isFinishing);
    }

    private State.Trip runningTrip(int scheduleID) {
        return server.state().runningTrip(scheduleID);
    }

    @Test
    public void routeTileOpensTheRouteListAndStartsATrip() {
        HomeActivity home = driverHome();

        // GPS off: the tile asks to switch it on and opens nothing.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tapTile(home, "Route");
        idle();
        assertNull(DriverHomeTest.nextScreen(this));
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        gpsOn();
        RouteListActivity list = routeList(tapTileFor(home, "Route"));
        assertEquals(Arrays.asList("Maple Morning", "Maple Afternoon"), rows(list));
        list.findViewById(R.id.DoneBtn).performClick();
        assertEquals("Please Select A Route", ShadowToast.getTextOfLatestToast());

        AlertDialog confirm = pickRoute(list, "Maple Morning");
        assertEquals("Start Trip", title(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> runningTrip(301) != null);
        State.Trip trip = runningTrip(301);
        assertEquals(String.valueOf(LAT), trip.startLat);
        assertEquals(String.valueOf(LNG), trip.startLong);
        waitFor(list::isFinishing);
        assertEquals(301, prefs().getInt("SelectedRoute", -1));
        assertEquals(21, prefs().getInt("SelectedVehicleID", -1));
        Intent mapIntent = nextScreen();
        assertEquals(MapsActivity.class.getName(), mapIntent.getComponent().getClassName());

        // The map opens on the trip and closes cleanly.
        ActivityController<MapsActivity> map = openMap(mapIntent);
        assertFalse(map.get().isFinishing());
        map.pause().stop().destroy();
    }

    @Test
    public void savedTripResumesIntoTheMapWhileTheServerRunsIt() {
        HomeActivity home = driverHome();
        gpsOn();
        startMapleMorning(home);
        while (shadowOf(app).getNextStartedService() != null) {
            // the services of the start, already running
        }

        // Running on the server: straight to the map, with location tracking.
        Intent map = tapTileFor(home, "Route");
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(301, map.getIntExtra("route", -1));
        assertNotNull(runStartedLocationService());

        // Ended elsewhere: the saved trip is dropped and the route list opens.
        synchronized (server) {
            runningTrip(301).end = Instant.now();
        }
        Intent next = tapTileFor(home, "Route");
        assertEquals(RouteListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, prefs().getInt("SelectedRoute", -1));
    }

    @Test
    public void endTripFromTheMapFinishesItAndTheRouteCanStartAgain() {
        HomeActivity home = driverHome();
        gpsOn();
        MapsActivity map = openMap(startMapleMorning(home)).get();
        int tripID = runningTrip(301).tripID;

        endTrip(map);
        State.Trip trip = null;
        for (State.Trip t : server.state().trips) if (t.tripID == tripID) trip = t;
        assertNotNull(trip.end);
        assertEquals(String.valueOf(LAT), trip.endLat);
        assertEquals(-1, prefs().getInt("SelectedRoute", -1));

        RouteListActivity list = routeList(tapTileFor(home, "Route"));
        assertEquals(Arrays.asList("Maple Morning", "Maple Afternoon"), rows(list));
        assertEquals("Start Trip", title(pickRoute(list, "Maple Morning")));
    }

    @Test
    public void historyTileShowsTheTripsOfTheChosenDays() {
        HomeActivity home = driverHome();
        gpsOn();
        endTrip(openMap(startMapleMorning(home)).get());

        Intent intent = tapTileFor(home, "History");
        assertEquals(TripHistoryActivity.class.getName(), intent.getComponent().getClassName());
        TripHistoryActivity history = open(TripHistoryActivity.class, intent);
        RecyclerView trips = history.findViewById(R.id.recyclerView);
        // Last seven days: today's trip first, then the seeded ones of BUS-21.
        waitFor(() -> trips.getAdapter() != null);
        idle();
        assertEquals(4, trips.getAdapter().getItemCount());
        assertEquals("Maple Morning", ((TextView) trips.getChildAt(0).findViewById(R.id.time)).getText().toString());
        assertEquals("BUS-21", ((TextView) trips.getChildAt(0).findViewById(R.id.date)).getText().toString());
        assertEquals("1 of 4", ((TextView) trips.getChildAt(0).findViewById(R.id.numberof)).getText().toString());

        // Today only.
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        history.findViewById(R.id.from).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        history.findViewById(R.id.find).performClick();
        waitFor(() -> trips.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("Maple Morning", ((TextView) trips.getChildAt(0).findViewById(R.id.time)).getText().toString());
        assertEquals("1 of 1", ((TextView) trips.getChildAt(0).findViewById(R.id.numberof)).getText().toString());
    }
}
