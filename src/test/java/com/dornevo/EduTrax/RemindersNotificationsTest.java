package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.NotificationActivity;
import com.dornevo.EduTrax.activity.ReminderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

/** Reminders and notifications. */
public class RemindersNotificationsTest extends AppTest {

    private State.Notification notification(int id) {
        for (State.Notification n : server.state().notifications) if (n.id == id) return n;
        throw new AssertionError("no notification " + id);
    }

    /** The driver's reminders from the server; dismissing one turns it off there and greys its row. */
    @Test
    public void driverDismissesAReminder() {
        login("driver", "driver123");
        // The Home menu's Reminder item sits behind the premium gate (free account): start the screen directly.
        ReminderActivity screen = open(ReminderActivity.class);
        RecyclerView list = screen.findViewById(R.id.notifiRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        View open = row(list, 0);
        assertEquals("Vehicle inspection due", text(open, R.id.msgtype));
        assertEquals("BUS-21 inspection is due this week.", text(open, R.id.willstop));
        assertEquals(View.VISIBLE, open.findViewById(R.id.close).getVisibility());
        assertEquals("First-aid kit", text(row(list, 1), R.id.msgtype));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.close).getVisibility());

        open.findViewById(R.id.close).performClick();
        waitFor(() -> notification(1204).isReceived);
        waitFor(() -> row(list, 0).findViewById(R.id.close).getVisibility() == View.GONE);
        // The reminder count the server gives Home now has nothing open for this driver.
        synchronized (server) {
            assertEquals(0, server.state().notifications.stream()
                    .filter(n -> n.userId == 1 && "Reminder".equals(n.group) && !n.isReceived).count());
        }
    }

    /** The Notifications tile's badge counts the unread ones; reading the list clears it on return. */
    @Test
    public void adminReadsNotificationsAndTheBadgeClears() {
        login("admin", "admin123");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> prefs().getInt("notificationcount", -1) == 1);

        Intent next = tapTile(home.get().findViewById(R.id.homePageRecycler), 2, "Notifications");
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());

        NotificationActivity screen = open(NotificationActivity.class, next);
        RecyclerView list = screen.findViewById(R.id.notifiRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Trip delayed", text(row(list, 0), R.id.msgtype));
        assertEquals("Cedar Morning started 12 minutes late.", text(row(list, 0), R.id.willstop));
        assertTrue(notification(1206).isReceived);

        home.pause().stop().restart().start().resume();
        waitFor(() -> prefs().getInt("notificationcount", -1) == 0);
    }

    /** A teacher with no notification left sees the empty view, not an empty list. */
    @Test
    public void emptyNotificationListShowsNoData() {
        login("teacher", "teacher123");
        synchronized (server) {
            server.state().notifications.removeIf(n -> n.userId == 4 && "Notification".equals(n.group));
        }
        NotificationActivity screen = open(NotificationActivity.class);
        waitFor(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata).getVisibility());
        assertFalse(screen.findViewById(R.id.notifiRecycler).getVisibility() == View.VISIBLE);
    }
}
