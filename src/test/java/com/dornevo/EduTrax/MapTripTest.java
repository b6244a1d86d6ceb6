/*
 * Drives the map screen of a started trip by feeding it location fixes. It checks the map drawing,
 * the next stop as shown and spoken, the toasts, and the trip progress the stub server records.
 * Starting the trip, opening the map, moving the phone and reading the map, markers and speech
 * come from OnTripTest. The four seeded stops are reached in order unless a later stop is chosen
 * from the stop list.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.CodeScannerActivity;
import com.dornevo.EduTrax.activity.MapsActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Following the trip on the map (with location updates, trip progress, speech), navigating to a
 * stop chosen from the stop list.
 */
public class MapTripTest extends OnTripTest {

    @Test
    public void mapFollowsTheBusFromStopToStopUntilTheTripIsComplete() {
        MapsActivity maps = openMap(startTrip());
        TextView next = maps.findViewById(R.id.nextStationTv);
        // There is one circle for each of the trip's four stops.
        assertEquals(4, map.getCircles().size());
        assertEquals("Next Stop- Maple Ave & 3rd St", next.getText().toString());
        assertEquals("Next Stop is Maple Ave & 3rd St", spoken());
        // Stops not yet visited share one icon bitmap. After stop 201 is reached, its icon differs
        // from the others.
        assertSame(stopMarker(201).getIcon().getBitmap(), stopMarker(202).getIcon().getBitmap());
        shadowOf(maps).clickMenuItem(R.id.stopList);
        RecyclerView stops = maps.findViewById(R.id.nav_list);
        // The stop list draws one row per stop.
        waitFor(() -> stops.getChildCount() == 4);

        // 170 m before the first stop: the bus marker, the route line and its time and distance.
        moveTo(40.015, -105.2725);
        // Four stop markers plus the bus marker.
        assertEquals(5, map.getMarkers().size());
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // The route line runs from the bus fix to the first stop.
        assertEquals(new LatLng(40.015, -105.2725), line.get(0));
        assertEquals(new LatLng(40.015, -105.2705), line.get(line.size() - 1));
        assertEquals("1 min", text(maps, R.id.heading));
        assertEquals("170 m", text(maps, R.id.subtitle));
        // Each fix is also posted to the server as the vehicle's position.
        waitFor(() -> server.state().vehicle(21).lng == -105.2725);

        // At the first stop: reached on the server, the next stop announced, the scanner opened.
        moveTo(40.015, -105.2705);
        // The server records the reached stop keyed by stop id.
        waitFor(() -> server.state().runningTrip(301).visited.containsKey(201));
        assertEquals("We reach to stop Maple Ave & 3rd St", ShadowToast.getTextOfLatestToast());
        assertEquals("Next Stop- Maple Ave & 6th St", next.getText().toString());
        assertEquals("Next Stop is Maple Ave & 6th St", spoken());
        assertNotSame(stopMarker(201).getIcon().getBitmap(), stopMarker(202).getIcon().getBitmap());
        // Reaching a stop also launches the code scanner for a result.
        ShadowActivity.IntentForResult scanner = shadowOf(maps).getNextStartedActivityForResult();
        assertEquals(CodeScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());

        moveTo(40.015, -105.267);
        assertEquals("We reach to stop Maple Ave & 6th St", ShadowToast.getTextOfLatestToast());
        moveTo(40.0177, -105.267);
        // 8 m short of the last stop: the line fetched for this fix must not outlive the trip.
        moveTo(40.0177, -105.2636);
        // All four stops are now recorded as visited.
        waitFor(() -> server.state().runningTrip(301).visited.size() == 4);
        assertEquals("Trip complete press the End Button", next.getText().toString());
        // No route line is left once the trip is complete.
        assertTrue(map.getPolylines().isEmpty());
        // The stop list, with no current stop left, shows every stop visited.
        waitFor(() -> {
            for (int i = 0; i < 4; i++) {
                // Every row's checkee view must be visible before the wait ends.
                if (stops.getChildAt(i).findViewById(R.id.checkee).getVisibility() != View.VISIBLE) return false;
            }
            return true;
        });
    }

    @Test
    public void routeDrivenToItsEndAndEndedRunsAgainFromItsFirstStop() {
        MapsActivity maps = openMap(startTrip());
        // Drives the bus to all four stops, as the previous test does.
        moveTo(40.015, -105.2705);
        moveTo(40.015, -105.267);
        moveTo(40.0177, -105.267);
        moveTo(40.0177, -105.2636);
        waitFor(() -> server.state().runningTrip(301).visited.size() == 4);
        // End followed by Yes ends the trip and closes the map.
        maps.findViewById(R.id.EndBtn).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(maps::isFinishing);

        // Starting the same trip again begins once more at the first stop.
        MapsActivity again = openMap(startTrip());
        assertEquals("Next Stop- Maple Ave & 3rd St", text(again, R.id.nextStationTv));
        moveTo(40.015, -105.2705);
        waitFor(() -> server.state().runningTrip(301).visited.containsKey(201));
        assertEquals("Next Stop- Maple Ave & 6th St", text(again, R.id.nextStationTv));
        // The ended trip's helper follows the bus no more: it was last at Pine Elementary.
        assertFalse(ShadowToast.showedToast("We exited the stop Pine Elementary"));
    }

    @Test
    public void stopListNavigatesToTheChosenStop() {
        MapsActivity maps = openMap(startTrip());
        // A fix short of the first stop, so row 0 is still the current stop.
        moveTo(40.014, -105.2705);
        shadowOf(maps).clickMenuItem(R.id.stopList);
        RecyclerView stops = maps.findViewById(R.id.nav_list);
        waitFor(() -> stops.getChildCount() == 4);
        assertEquals("Bus Stops", text(maps, R.id.title));
        // The current stop's row has no navigate button.
        assertEquals(View.GONE, stops.getChildAt(0).findViewById(R.id.navigate).getVisibility());

        // Row 2 is the third stop, two stops ahead.
        stops.getChildAt(2).findViewById(R.id.navigate).performClick();
        AlertDialog confirm = latestAlert();
        assertEquals("Update Navigation?", titleOf(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("Next Stop- Oak St & 6th St", text(maps, R.id.nextStationTv));
        assertEquals("Next Stop is Oak St & 6th St", spoken());
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // The route line now ends at the chosen stop.
        assertEquals(new LatLng(40.0177, -105.267), line.get(line.size() - 1));

        // Reaching the chosen stop goes on with the stop after it; the skipped ones stay unvisited.
        moveTo(40.0177, -105.2671);
        waitFor(() -> server.state().runningTrip(301).visited.containsKey(203));
        assertEquals("Next Stop- Pine Elementary", text(maps, R.id.nextStationTv));
        // Only the chosen stop is recorded; the two stops skipped before it are not.
        assertEquals(1, server.state().runningTrip(301).visited.size());
    }
}
