/*
 * Drives FirebaseMessageReceiver directly with RemoteMessage objects built from the bundle keys
 * the push service uses. The effects are checked against Robolectric's notification manager, its
 * alert dialogs and the stub server's state. A titled message becomes a notification whose tap
 * opens the notification list. An Ack message becomes a spoken popup whose answer is posted while
 * the app is in the foreground, and a notification otherwise. The last test follows the push
 * token, after login and after a refresh, into the server session and preferences.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Firebase.FirebaseMessageReceiver;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.NotificationActivity;
import com.dornevo.EduTrax.activity.NovoTraxApplication;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;

import stubserver.State;

/** Push messages to FirebaseMessageReceiver, the push token on the server. */
public class PushMessageTest extends AppTest {

    /** A message as the push service delivers it: a notification payload (when titled) and data. */
    private static RemoteMessage push(String title, String body, String category, String msgId) {
        Bundle b = new Bundle();
        // System.nanoTime gives successive messages different ids.
        b.putString("google.message_id", "0:" + System.nanoTime());
        b.putString("from", "1234567890");
        // Only a titled message gets the gcm.n.* notification keys; with a null title it carries
        // data alone, which the first test expects to show nothing.
        if (title != null) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", title);
            b.putString("gcm.n.body", body);
        }
        // The tests send Route or Ack here and see different handling; MsgID is the id an Ack
        // answer refers back to, read back as 1101 in the ack test.
        b.putString("CategoryType", category);
        if (msgId != null) b.putString("MsgID", msgId);
        return new RemoteMessage(b);
    }

    private FirebaseMessageReceiver receiver() {
        // Built and created through Robolectric, so onCreate has run before any message is handed
        // in.
        return Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void pushShowsANotificationThatOpensTheNotificationList() {
        login("driver", "driver123");
        FirebaseMessageReceiver receiver = receiver();
        receiver.onMessageReceived(push(null, null, "Route", null));
        assertEquals(0, notifications().size());

        receiver.onMessageReceived(push("Route change", "Maple Afternoon skips Oak St & 6th St on Friday.", "Route", null));
        assertEquals(1, notifications().size());
        Notification n = notifications().getNotification(0);
        assertEquals("notification_channel", n.getChannelId());
        assertEquals("Route change", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Maple Afternoon skips Oak St & 6th St on Friday.", n.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent of the content PendingIntent is the one a tap would send.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        NotificationActivity screen = open(NotificationActivity.class, tap);
        RecyclerView list = screen.findViewById(R.id.notifiRecycler);
        // Waits until the list's adapter holds the three items loaded from the stub server.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /**
     * Only latitude, longitude and altitude are set; the ack test expects these coordinates back
     * as the strings "40.7306" and "-73.9866".
     */
    private Location at(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(8.0);
        return fix;
    }

    @Test
    public void ackInTheForegroundIsAnsweredFromThePopup() {
        login("driver", "driver123");
        // Both ack tests allow overlays, so only the foreground or background state differs
        // between them.
        ShadowSettings.setCanDrawOverlays(true);
        // The process lifecycle's part: the app is in the foreground.
        ((NovoTraxApplication) app).resumed();
        // The location service's part: the latest fix handed to the application.
        ((NovoTraxApplication) app).setLocation(at(40.7306, -73.9866));

        receiver().onMessageReceived(push("Please confirm", "Are you at Pine Elementary?", "Ack", "1101"));
        // Runs the popup and speech work the receiver posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Are you at Pine Elementary?", spoken());
        assertEquals(0, notifications().size());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("Please confirm", ((TextView) popup.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Are you at Pine Elementary?", ((TextView) popup.findViewById(R.id.messageTextView)).getText().toString());

        ((EditText) popup.findViewById(R.id.msg)).setText(" Yes, arrived ");
        // The padded input checks trimming: " Yes, arrived " must be posted as "Yes, arrived".
        popup.findViewById(R.id.ackButton).performClick();
        assertFalse(popup.isShowing());
        // The ack is posted asynchronously, so wait for the stub server to record it; userId 1 is
        // the logged-in driver and the coordinates come from the fix set above.
        waitFor(() -> !server.state().acks.isEmpty());
        State.Ack ack = server.state().acks.get(0);
        assertEquals(1101, ack.messageID);
        assertEquals(1, ack.userId);
        assertEquals("Yes, arrived", ack.ackDesc);
        assertEquals("40.7306", ack.latitude);
        assertEquals("-73.9866", ack.longitude);
    }

    @Test
    public void ackInTheBackgroundBecomesANotification() {
        login("driver", "driver123");
        ShadowSettings.setCanDrawOverlays(true);
        // The process lifecycle's part: the app went to the background.
        ((NovoTraxApplication) app).stopped();

        receiver().onMessageReceived(push("Please confirm", "Are you at Pine Elementary?", "Ack", "1101"));
        shadowOf(Looper.getMainLooper()).idle();
        // In the background no popup is built: the message falls back to a notification and no
        // answer reaches the server.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, notifications().size());
        assertEquals("Please confirm", notifications().getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(server.state().acks.isEmpty());
    }

    private State.Session session() {
        // The server state is read under the server's lock, as the other tests do; the session is
        // found by the login token saved in preferences.
        synchronized (server) {
            return server.state().sessions.get(prefs().getString("token"));
        }
    }

    @Test
    public void pushTokenIsSavedAfterLoginAndReplacedWhenItChanges() {
        // The device's own id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        login("admin", "admin123");
        open(HomeActivity.class);
        // The token this device's instance id gives; opening Home must send it to the session
        // together with the ANDROID_ID set above.
        String token = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> token.equals(session().pushToken));
        assertEquals("a1b2c3d4e5f60718", session().deviceGuid);

        // A refreshed token is sent to the server again and stored as both the current and the old
        // token in preferences.
        receiver().onNewToken("refreshed-token-2");
        waitFor(() -> "refreshed-token-2".equals(session().pushToken));
        assertEquals("refreshed-token-2", prefs().getString("fcmtoken"));
        assertEquals("refreshed-token-2", prefs().getString("fcmtokenold"));
    }
}
