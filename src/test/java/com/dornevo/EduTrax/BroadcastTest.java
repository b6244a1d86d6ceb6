/*
 * Checks that a broadcast sent from Home reaches the stub server with the chosen route's schedule
 * and only the stops left checked in MultipleStopSelectActivity. The stop picker is opened for a
 * result and its reply is handed back to BroadcastActivity by hand before the message is sent.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.BroadcastActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.MultipleStopSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.State;

/** The driver's broadcast to chosen stops of a route. */
public class BroadcastTest extends AppTest {

    @Test
    public void broadcastReachesTheChosenStopsOfTheChosenRoute() {
        HomeActivity home = openHome(login("driver", "driver123")).get();
        home.findViewById(R.id.fab).performClick();
        BroadcastActivity broadcast = open(BroadcastActivity.class, nextStarted(BroadcastActivity.class));
        Spinner routes = broadcast.findViewById(R.id.routelist);
        // The route spinner is filled by a request made behind a loading dialog, so the test waits
        // until the adapter exists and the dialog is gone.
        waitFor(() -> routes.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, routes.getAdapter().getCount());
        // Choosing the second route loads its stops, again behind a dialog.
        routes.setSelection(1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The picker starts with every stop of "Maple Afternoon" checked; two are unchecked.
        broadcast.findViewById(R.id.stoplist).performClick();
        // The picker is started for a result, with the route's stop names passed under the "list"
        // extra.
        ShadowActivity.IntentForResult pick = shadowOf(broadcast).getNextStartedActivityForResult();
        assertEquals(Arrays.asList("Pine Elementary", "Oak St & 6th St", "Maple Ave & 6th St", "Maple Ave & 3rd St"),
                pick.intent.getStringArrayListExtra("list"));
        MultipleStopSelectActivity picker = open(MultipleStopSelectActivity.class, pick.intent);
        RecyclerView stops = picker.findViewById(R.id.recyclerView);
        waitFor(() -> stops.getChildCount() == 4);
        // Unchecks rows 1 and 3, leaving two of the four stops checked.
        stops.getChildAt(1).findViewById(R.id.mainLayout).performClick();
        stops.getChildAt(3).findViewById(R.id.mainLayout).performClick();
        // Rows drawn again (as when scrolled away and back) keep their choice.
        stops.getAdapter().notifyDataSetChanged();
        layout(picker);
        picker.findViewById(R.id.done).performClick();
        // The picker's result code and intent are passed back to the broadcast screen, which
        // counts the stops still checked.
        shadowOf(broadcast).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("2 Stops Selected", text(broadcast, R.id.stoplist));

        EditText message = broadcast.findViewById(R.id.descriptionEt);
        broadcast.findViewById(R.id.send).performClick();
        // An empty message is refused with an error on the field, and nothing is sent.
        assertEquals("Please Enter Message", message.getError().toString());
        message.setText("The bus is 10 minutes late");
        broadcast.findViewById(R.id.send).performClick();
        waitFor(() -> broadcast.isFinishing());
        assertEquals("Broadcast Sent Successully", ShadowToast.getTextOfLatestToast());
        State.Broadcast sent = server.state().broadcasts.get(0);
        assertEquals(302, sent.scheduleID);
        // Only the two stops left checked are sent, in this order, with the second route's
        // schedule 302.
        assertEquals(Arrays.asList(204, 202), sent.stopIDs);
        assertEquals("The bus is 10 minutes late", sent.message);
    }
}
