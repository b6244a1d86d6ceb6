/*
 * Tests the messaging hub and the screens it leads to against the stub server. These cover
 * emergency and help alerts, a BOLO with a photo, a message and an e-mail to a transporter, and
 * marking a message read. Sends are checked by reading the messages, files and sessions the server
 * stores. One test logs a second user in over plain HTTP to change who may receive e-mail.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.BoloActivity;
import com.dornevo.EduTrax.activity.BreakActivity;
import com.dornevo.EduTrax.activity.ManDownActivity;
import com.dornevo.EduTrax.activity.MarkMessagesReadActivity;
import com.dornevo.EduTrax.activity.MessageListActivity;
import com.dornevo.EduTrax.activity.MessagingActivity;
import com.dornevo.EduTrax.activity.SendEmailActivity;
import com.dornevo.EduTrax.activity.SendHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** The messaging hub, BOLO, messages and e-mails to transporters, one-tap calls, reading messages. */
public class MessagingTest extends AppTest {

    /**
     * Copies, under the server's monitor, the stored messages of the given type with recordID 5000
     * or more, keeping the server's list order. Callers can then use the list without the lock.
     */
    private List<State.Message> sent(String type) {
        List<State.Message> list = new ArrayList<>();
        synchronized (server) {
            for (State.Message m : server.state().messages) if (m.recordID >= 5000 && type.equals(m.msgType)) list.add(m);
        }
        return list;
    }

    /**
     * Builds an Intent with only the value extra; callers set the target class.
     */
    private static Intent bolo(String value) {
        return new Intent().putExtra("value", value);
    }

    @Test
    public void hubTilesOpenTheirScreensAndEmergencyAndHelpGoOutAtOnce() {
        login("driver", "driver123");
        // Clears the activities started by the login, so a tile tap's intent is the next one seen.
        shadowOf(app).clearNextStartedActivities();
        ActivityController<MessagingActivity> controller = Robolectric.buildActivity(MessagingActivity.class,
                new Intent(app, MessagingActivity.class).putExtra("value", "Messaging")).setup();
        RecyclerView tiles = controller.get().findViewById(R.id.homePageRecycler);

        // No location fix yet: nothing is sent.
        assertNull(tapTile(tiles, 1, "Emergency"));
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());

        gpsAt(40.7128, -74.006);
        // Pausing and resuming lets the hub pick up the new fix.
        controller.pause().resume();
        Intent next = tapTile(tiles, 1, "Emergency");
        assertEquals(ManDownActivity.class.getName(), next.getComponent().getClassName());
        // Opening the screen sends the emergency message by itself, with no further tap.
        open(ManDownActivity.class, next);
        waitFor(() -> sent("Emergency").size() == 1);
        State.Message emergency = sent("Emergency").get(0);
        // A single administrator, user 3, receives it.
        assertEquals(3, emergency.toUserId);
        assertTrue(emergency.msgText.startsWith("EMERGENCY!!!"));
        // The server stores coordinates as strings.
        assertEquals("40.7128", emergency.latitude);
        assertEquals("-74.006", emergency.longitude);
        waitFor(() -> "Your request was sent to 1 administrator".equals(ShadowToast.getTextOfLatestToast()));

        // Tiles are addressed by their position and label.
        next = tapTile(tiles, 3, "SendHelp");
        assertEquals(SendHelpActivity.class.getName(), next.getComponent().getClassName());
        open(SendHelpActivity.class, next);
        waitFor(() -> sent("SendHelp").size() == 1);
        assertTrue(sent("SendHelp").get(0).msgText.startsWith("HELP NEEDED!!!"));

        assertEquals("BOLO", tapTile(tiles, 0, "BOLO").getStringExtra("value"));
        assertEquals(BreakActivity.class.getName(), tapTile(tiles, 2, "Break").getComponent().getClassName());
        next = tapTile(tiles, 4, "SendEmail");
        // The e-mail tile reuses the BOLO screen, with value Send Email.
        assertEquals(BoloActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Send Email", next.getStringExtra("value"));
        assertEquals(MessageListActivity.class.getName(), tapTile(tiles, 5, "Messages").getComponent().getClassName());
    }

    @Test
    public void boloWithAPhotoGoesToTheOtherDriversAndAdmins() {
        login("driver", "driver123");
        gpsAt(40.7128, -74.006);
        BoloActivity screen = open(BoloActivity.class, bolo("BOLO").setClass(app, BoloActivity.class));
        // The recipient picker is hidden for a BOLO.
        assertEquals(View.GONE, screen.findViewById(R.id.spinnerLayout).getVisibility());

        attachGalleryPhoto(screen, 1);
        ((EditText) screen.findViewById(R.id.desc)).setText("Stray dog near Pine Elementary gate");
        screen.findViewById(R.id.send).performClick();
        waitFor(() -> "BOLO sent to 2 users".equals(ShadowToast.getTextOfLatestToast()));

        List<State.Message> bolos = sent("BOLO");
        assertEquals(2, bolos.size());
        // One message is stored per recipient: users 2 and 3, in that order.
        assertEquals(2, bolos.get(0).toUserId);
        assertEquals(3, bolos.get(1).toUserId);
        State.Message m = bolos.get(0);
        assertEquals("Stray dog near Pine Elementary gate", m.msgText);
        // senderTeamID is team 11, stored at login.
        assertEquals(Integer.valueOf(11), m.senderTeamID);
        assertEquals("40.7128", m.latitude);
        assertEquals("-74.006", m.longitude);
        synchronized (server) {
            // File links start with /files/. Stripping that prefix gives the key of the stored
            // upload, whose bytes must equal the picked photo.
            assertArrayEquals(Gallery.bytes(), server.state().files.get(m.files.get(0).substring("/files/".length())).bytes);
        }
    }

    /** The other driver logs in on his own phone. */
    private void otherPhoneLogsIn(String username, String password) {
        try {
            // Posts the login JSON straight to the stub server, as another phone would, leaving
            // this phone's preferences untouched.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "LoginED/PostLogin").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"novoTraxAppID\":4}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test.
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (IOException e) {
            // IO failures are rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void messageAndEmailReachThePickedTransporter() {
        login("driver", "driver123");
        gpsAt(40.7128, -74.006);
        MessageListActivity inbox = open(MessageListActivity.class);
        inbox.findViewById(R.id.extFab).performClick();
        Intent next = nextStarted();
        // The inbox's new-message button opens the BOLO screen with value Messaging.
        assertEquals("Messaging", next.getStringExtra("value"));
        BoloActivity message = open(BoloActivity.class, next);
        Spinner to = message.findViewById(R.id.spinnerstudent);
        // The recipient list arrives asynchronously, so the test waits until the spinner has an
        // adapter.
        waitFor(() -> to.getAdapter() != null);
        // Tom Baker is the only recipient offered.
        assertEquals(1, to.getAdapter().getCount());
        assertEquals("Tom Baker", to.getAdapter().getItem(0));
        ((EditText) message.findViewById(R.id.desc)).setText("Can you cover Oak St this afternoon?");
        message.findViewById(R.id.send).performClick();
        waitFor(() -> "Message sent to Tom Baker".equals(ShadowToast.getTextOfLatestToast()));
        State.Message m = sent("Messaging").get(0);
        assertEquals(2, m.toUserId);
        assertEquals("Can you cover Oak St this afternoon?", m.msgText);
        assertEquals(Integer.valueOf(11), m.senderTeamID);
        assertEquals("40.7128", m.latitude);

        // E-mail goes only to transporters logged in now: nobody else is, so there is no one to pick.
        BoloActivity email = open(BoloActivity.class, bolo("Send Email").setClass(app, BoloActivity.class));
        // With no other transporter logged in, the picker is hidden and never gets an adapter.
        waitFor(() -> email.findViewById(R.id.spinnerLayout).getVisibility() == View.GONE);
        assertNull(((Spinner) email.findViewById(R.id.spinnerstudent)).getAdapter());

        // Once driver2 logs in on another phone, the e-mail picker offers Tom Baker.
        otherPhoneLogsIn("driver2", "driver234");
        BoloActivity email2 = open(BoloActivity.class, bolo("Send Email").setClass(app, BoloActivity.class));
        Spinner to2 = email2.findViewById(R.id.spinnerstudent);
        waitFor(() -> to2.getAdapter() != null);
        assertEquals("Tom Baker", to2.getAdapter().getItem(0));
        ((EditText) email2.findViewById(R.id.desc)).setText("Route sheet for next week attached.");
        email2.findViewById(R.id.send).performClick();
        waitFor(() -> "E-mail sent to Tom Baker".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, sent("SendEmail").get(0).toUserId);

        // The compose screen of its own sends its text as a BOLO.
        SendEmailActivity compose = open(SendEmailActivity.class);
        compose.findViewById(R.id.send).performClick();
        // An empty description is refused at once, before any request.
        assertEquals("Please Enter Descripton", ShadowToast.getTextOfLatestToast());
        ((EditText) compose.findViewById(R.id.desc)).setText("Gate at Cedar depot is locked");
        compose.findViewById(R.id.send).performClick();
        // One BOLO is stored per recipient, as in the BOLO test, and the new text is first.
        waitFor(() -> sent("BOLO").size() == 2);
        assertEquals("Gate at Cedar depot is locked", sent("BOLO").get(0).msgText);
    }

    /**
     * Counts, under the server's monitor, the messages to the user not yet marked received.
     */
    private long unread(int userId) {
        synchronized (server) {
            return server.state().messages.stream().filter(m -> m.toUserId == userId && !m.isReceived).count();
        }
    }

    @Test
    public void openingAMessageMarksItRead() {
        login("driver", "driver123");
        // The hub's value Messaging is passed in, as the hub would pass it.
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(app, MessageListActivity.class).putExtra("value", "Messaging")).setup();
        RecyclerView list = controller.get().findViewById(R.id.msgRecycler);
        // User 1 has three messages, and two of them are unread.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("BOLO", text(first, R.id.msgType));
        assertEquals("Look out for a blue sedan parked at Maple Ave & 6th St.", text(first, R.id.msgText));
        assertEquals("Messaging", text(row(list, 1), R.id.msgType));
        assertEquals(2, unread(1));

        // Tapping the row's layout opens the reader for that message.
        first.findViewById(R.id.linear_layout).performClick();
        Intent next = nextStarted();
        assertEquals(MarkMessagesReadActivity.class.getName(), next.getComponent().getClassName());
        MarkMessagesReadActivity read = open(MarkMessagesReadActivity.class, next);
        assertEquals("BOLO", text(read, R.id.title));
        assertEquals("Look out for a blue sedan parked at Maple Ave & 6th St.", text(read, R.id.desc));
        assertEquals("Tom Baker", text(read, R.id.from));
        assertFalse(text(read, R.id.date).isEmpty());
        // Opening the reader marks the message read on the server, which drops the unread count to
        // 1.
        waitFor(() -> unread(1) == 1);
        synchronized (server) {
            // 1102 is the BOLO message shown first in the list.
            assertTrue(server.state().messages.stream().filter(m -> m.recordID == 1102).findFirst().get().isReceived);
        }
    }
}
