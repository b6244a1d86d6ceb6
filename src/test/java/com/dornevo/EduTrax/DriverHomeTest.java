/*
 * Tests the logged-in driver's Home screen: its tiles and the counts refreshed from the stub
 * server, the notification badge, the stored RFID/QR choice, and the launch from the splash screen
 * with its update check. Native graphics mode makes the menu icon a real bitmap, so badgeShown can
 * look for red pixels. launchToHome runs the launcher's splash screen and returns the intent it
 * starts, which the tests then use to open Home.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.NotificationActivity;
import com.dornevo.EduTrax.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

/**
 * The driver's home screen, the RFID/QR choice, the launch when logged in and its update check.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverHomeTest extends AppTest {

    private static List<String> tiles(HomeActivity home) {
        // A short idle lets the grid lay out its children before their labels are read.
        idleFor(50);
        RecyclerView grid = home.findViewById(R.id.homePageRecycler);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(text(grid.getChildAt(i), R.id.name));
        }
        return labels;
    }

    /** Whether the notification icon carries its red count badge (drawn for a count above 0). */
    private static boolean badgeShown(HomeActivity home) {
        ActionMenuItemView notification = home.findViewById(R.id.action_notification);
        Bitmap icon = ((BitmapDrawable) notification.getItemData().getIcon()).getBitmap();
        int red = home.getColor(R.color.red);
        // Scans every pixel for an exact match with the red color; one match counts as a badge.
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                if (icon.getPixel(x, y) == red) return true;
            }
        }
        return false;
    }

    /** For a logged-in driver: the launcher's splash opens Home after two seconds. */
    private Intent launchToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Home is only expected after two seconds of looper time.
        idleFor(2000);
        Intent next = nextScreen();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void driverHomeShowsTheDriversTilesAndRefreshesFromTheServer() {
        login("driver", "driver123");
        // The server's profile is changed before Home opens, so the values Home stores must come
        // from its refresh.
        synchronized (server) {
            State.User driver = server.state().user(1);
            driver.zoomLevel = 17;
            driver.profileImage = "/files/student-default.png";
        }

        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        // Each stored value starts missing, so the wait ends only once the server's counts, zoom
        // level and image path have all been saved.
        waitFor(() -> prefs().getInt("notificationcount", -1) == 2 && prefs().getInt("remindercount", -1) == 1
                && prefs().getInt("issueiddd", -1) == 1 && prefs().getInt("zoomLevel") == 17
                && !prefs().getString("userimage").isEmpty());
        assertEquals(Arrays.asList("Route", "Report", "Issues", "History", "Fuel", "Help"), tiles(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.radioGroup).getVisibility());
        // The image path is joined to the server root: the "/api/" part of the base URL is
        // replaced by the file path.
        assertEquals(server.baseUrl().replace("/api/", "/files/student-default.png"), prefs().getString("userimage"));
        assertNotEquals("Couldn't work", ShadowToast.getTextOfLatestToast());

        // The unread count is a badge on the menu icon; tapping the icon clears it.
        assertTrue(badgeShown(home));
        // Tapping the icon opens the notifications, sets the stored count to 0 and removes the
        // badge.
        home.findViewById(R.id.action_notification).performClick();
        assertEquals(NotificationActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(0, prefs().getInt("notificationcount", -1));
        assertFalse(badgeShown(home));

        // Back on Home the count is asked again.
        State.Notification news = new State.Notification();
        news.id = 9001;
        news.userId = 1;
        news.group = "Notification";
        news.title = "New stop";
        news.createdDate = Instant.now();
        synchronized (server) {
            server.state().notifications.add(news);
        }
        // Pausing and resuming Home asks for the count again: the earlier 2 plus the new
        // notification makes 3.
        controller.pause().resume();
        waitFor(() -> prefs().getInt("notificationcount", -1) == 3);
        assertTrue(badgeShown(home));
    }

    @Test
    public void captureChoiceIsStoredAndShownAgain() {
        login("driver", "driver123");
        ActivityController<HomeActivity> first = openHome();
        RadioButton qr = first.get().findViewById(R.id.radio_qr);
        RadioButton rfid = first.get().findViewById(R.id.radio_rfid);
        // QR is the choice on a first login.
        assertTrue(qr.isChecked());

        rfid.performClick();
        // RFID is stored as automaticfeature false, and QR sets it back to true.
        assertFalse(prefs().getBoolean("automaticfeature", true));
        first.pause().stop().destroy();

        // A new Home instance reads the stored choice back, so RFID is still checked.
        HomeActivity again = openHome().get();
        assertTrue(((RadioButton) again.findViewById(R.id.radio_rfid)).isChecked());
        ((RadioButton) again.findViewById(R.id.radio_qr)).performClick();
        assertTrue(prefs().getBoolean("automaticfeature", false));
    }

    @Test
    public void launchWhenLoggedInOpensHomeWhichChecksTheRemoteVersion() {
        login("driver", "driver123");

        // The shipped Remote Config data names the installed version: no dialog.
        openHome(launchToHome());
        // The stored version matches the installed one, so no alert appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("false", prefs().getString("isFirst"));

        // An older installed version gets the optional update of the shipped data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.31";
        HomeActivity home = openHome(launchToHome()).get();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version available", shadowOf(update).getTitle().toString());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining the update leaves Home open.
        assertFalse(home.isFinishing());

        // Once per launch only.
        openHome();
        // Opening Home without going through the splash screen shows no new dialog: the latest
        // alert is still the earlier one.
        assertEquals(update, ShadowAlertDialog.getLatestAlertDialog());

        home = openHome(launchToHome()).get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = nextScreen();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dornevo.EduTrax"), store.getData());
        // Accepting opens the app's store page and closes Home.
        assertTrue(home.isFinishing());
    }
}
