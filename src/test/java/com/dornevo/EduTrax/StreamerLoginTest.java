package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dornevo.EduTrax.activity.LoginActivity;
import com.dornevo.EduTrax.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The Streamer login: the camera positions come from the server, the chosen one is stored and
 * the stream key of the DCAM application is requested; the streamer stays on the login screen.
 */
public class StreamerLoginTest extends AppTest {

    @Test
    public void streamerPicksTheCameraPositionAndGetsTheStreamKey() {
        typeLogin(open(LoginActivity.class), "streamer", "streamer123");

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView list = latestAlert().getListView();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Rear", list.getAdapter().getItem(1).toString());
        assertEquals("Streamer", prefs().getString("role"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Rear", prefs().getString("camposition"));
        // The key comes back for this streamer's DCAM application.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("dcam-5-7f3a9c2e")));

        // No session of the app's own screens starts for a streamer.
        assertFalse(prefs().getBoolean("islogin", false));
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertNull(next.getComponent() == null ? null : next.getComponent().getPackageName().equals(app.getPackageName()) ? next : null);
        }
    }

    /** A streamer whose stored session is logged in is taken to the login screen at launch. */
    @Test
    public void launchOfAStreamerSessionOpensTheLoginScreen() {
        prefs().putBoolean("islogin", true);
        prefs().putString("role", "Streamer");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idleFor(2000);
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
