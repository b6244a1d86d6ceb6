package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;

import com.dornevo.EduTrax.activity.BreakActivity;
import com.dornevo.EduTrax.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.TimeZone;

import stubserver.State;

/** Taking and ending a break, and a running break read back at login and on Home. */
public class BreakTest extends AppTest {
    private final TimeZone phoneZone = TimeZone.getDefault();

    /** The phone in a zone other than the server's (UTC): the break's time must not depend on it. */
    @Before
    public void phoneInDenver() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Denver"));
    }

    @After
    public void phoneZoneBack() {
        TimeZone.setDefault(phoneZone);
    }

    /** How long the chronometer says the break has run. */
    private static long shownMillis(Chronometer timer) {
        return SystemClock.elapsedRealtime() - timer.getBase();
    }

    private State.Break openBreak(int userId) {
        synchronized (server) {
            return server.state().openBreak(userId);
        }
    }

    /** Start a break (description required), the timer runs from its start, then end it. */
    @Test
    public void driverStartsAndEndsABreak() {
        login("driver", "driver123");
        BreakActivity screen = open(BreakActivity.class);
        Button send = screen.findViewById(R.id.send);
        EditText desc = screen.findViewById(R.id.desc);
        Chronometer timer = screen.findViewById(R.id.simpleChronometer);
        assertEquals(screen.getString(R.string.start_break), send.getText().toString());
        assertEquals(View.GONE, timer.getVisibility());

        send.performClick();
        assertEquals("Please Enter Descrption", ShadowToast.getTextOfLatestToast());
        assertNull(openBreak(1));

        desc.setText("Lunch at the depot");
        send.performClick();
        waitFor(() -> screen.getString(R.string.end_break).equals(send.getText().toString()));
        State.Break running = openBreak(1);
        assertEquals("Lunch at the depot", running.description);
        assertEquals(Integer.valueOf(11), running.teamID);
        assertEquals(Integer.valueOf(101), running.transporterID);
        assertTrue(prefs().getBoolean("onBreak", false));
        assertEquals(running.breakID, prefs().getInt("breakRecordID"));
        assertEquals("Successfully Changed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(shownMillis(timer) < 5000);

        desc.setText("Back on the route");
        send.performClick();
        waitFor(() -> screen.getString(R.string.start_break).equals(send.getText().toString()));
        assertNull(openBreak(1));
        assertNotNull(running.end);
        assertFalse(prefs().getBoolean("onBreak", true));
        assertEquals(View.GONE, timer.getVisibility());
    }

    /** The server refuses to end a break that is no longer running: the screen stays on break. */
    @Test
    public void refusedEndKeepsTheBreak() {
        login("driver", "driver123");
        BreakActivity screen = open(BreakActivity.class);
        Button send = screen.findViewById(R.id.send);
        ((EditText) screen.findViewById(R.id.desc)).setText("Coffee");
        send.performClick();
        waitFor(() -> openBreak(1) != null && screen.getString(R.string.end_break).equals(send.getText().toString()));
        synchronized (server) {
            openBreak(1).end = Instant.now();
        }
        ShadowToast.reset();

        send.performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(prefs().getBoolean("onBreak", false));
        assertEquals(screen.getString(R.string.end_break), send.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.simpleChronometer).getVisibility());
    }

    /** A break of the driver running on the server since 1 day and 90 minutes (started on another phone). */
    private State.Break breakStartedElsewhere() {
        State.Break running = new State.Break();
        synchronized (server) {
            running.breakID = server.state().newId();
            running.userId = 1;
            running.start = Instant.now().minus(Duration.ofMinutes(24 * 60 + 90));
            server.state().breaks.add(running);
        }
        return running;
    }

    /** A running break comes back with the login; the break screen shows its time and ends that break. */
    @Test
    public void runningBreakIsReadBackAtLoginAndEnded() {
        State.Break running = breakStartedElsewhere();
        login("driver", "driver123");
        assertTrue(prefs().getBoolean("onBreak", false));
        assertEquals(running.breakID, prefs().getInt("breakRecordID"));

        BreakActivity screen = open(BreakActivity.class);
        Button send = screen.findViewById(R.id.send);
        assertEquals(screen.getString(R.string.end_break), send.getText().toString());
        assertEquals(90, shownMillis((Chronometer) screen.findViewById(R.id.simpleChronometer)) / 60000);
        ((EditText) screen.findViewById(R.id.desc)).setText("Back on the route");
        send.performClick();
        waitFor(() -> screen.getString(R.string.start_break).equals(send.getText().toString()));
        assertNotNull(running.end);
        assertNull(openBreak(1));
    }

    /**
     * Home reads the device state on start: a break started after the login shows the timer
     * at 1:30 and, as it has lasted over a day, the break label.
     */
    @Test
    public void homeShowsABreakStartedAfterLogin() {
        login("driver", "driver123");
        breakStartedElsewhere();
        HomeActivity home = openHome().get();
        Chronometer timer = home.findViewById(R.id.simpleChronometer33);
        assertEquals(View.GONE, timer.getVisibility());
        waitFor(() -> timer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvBreak).getVisibility());
        assertEquals(90, shownMillis(timer) / 60000);
        assertTrue(prefs().getBoolean("onBreak", false));
    }
}
