/*
 * Tests the ads: the ad lists cached while the login screen starts drive the ad screen. The login
 * ad runs its progress timer, then opens Home in a fresh task. An ad opened from Home's menu opens
 * its web page when tapped, and its timer does not run while the screen is stopped. Both tests
 * begin with loginWithAdsCached, which opens the login screen, waits until both cached lists are
 * filled, logs in, and drops the starts queued on the way.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import com.dornevo.EduTrax.activity.AddScreenActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.LoginActivity;
import com.dornevo.EduTrax.activity.WebViewActivity;
import com.google.gson.JsonParser;
import com.preference.PowerPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The server's ads, cached by AdSingleTon, shown by AddScreenActivity with its timer (the
 * logout ad: AccountTest).
 */
public class AdsTest extends AppTest {

    /** The login screen caches both ad lists when it starts; then the user logs in. */
    private Intent loginWithAdsCached() {
        open(LoginActivity.class);
        // The lists arrive through Retrofit answers on another thread, so waitFor keeps running
        // the main looper until both are filled, for up to 15 seconds.
        waitFor(() -> !PowerPreference.getFileByName("ad").getString("list").isEmpty()
                && !PowerPreference.getFileByName("adlogout").getString("list").isEmpty());
        Intent next = login("driver", "driver123");
        // The login screen's permission requests are no screens of this job.
        shadowOf(app).clearNextStartedActivities();
        return next;
    }

    @Test
    public void loginAdRunsItsTimeThenHomeOpens() {
        Intent next = loginWithAdsCached();
        // Both stored ads of the login event; only the active one is shown.
        assertEquals(2, JsonParser.parseString(PowerPreference.getFileByName("ad").getString("list")).getAsJsonArray().size());
        // The login does not go straight to Home: it first opens the ad screen for the login
        // event.
        assertEquals(AddScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("type"));

        AddScreenActivity ads = openAd(next);

        idleFor(4000);
        // Nothing has started after 4 seconds of looper time, so the timer ends between 4 and 5
        // seconds.
        assertNull(nextStarted());
        idleFor(1000);
        assertEquals(100, ((ProgressBar) ads.findViewById(R.id.progressbar)).getProgress());
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with both flags, so it replaces the whole task and back cannot lead to
        // the ad or the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(ads.isFinishing());
    }

    @Test
    public void tappedAdOpensItsPageAndPausesTheTimerUntilTheScreenReturns() {
        loginWithAdsCached();
        HomeActivity home = openHome().get();
        // Drops the starts left from opening Home, so the next start seen is the one the menu tap
        // causes.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(home).clickMenuItem(R.id.action_ad);
        Intent next = nextStarted();
        assertEquals(AddScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("type"));
        // The controller is kept so the test can stop the screen and bring it back later.
        ActivityController<AddScreenActivity> controller = Robolectric.buildActivity(AddScreenActivity.class, next).setup();
        AddScreenActivity ads = controller.get();
        idleFor(2000);

        adImage(ads.findViewById(R.id.viewPagerMain)).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Advertisement", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:8765/pages/opportunity", web.getStringExtra("link"));
        // The ad screen is stopped while the page is in front; 30 seconds of looper time then pass
        // without the timer finishing it.
        controller.pause().stop();
        idleFor(30000);
        assertFalse(ads.isFinishing());

        controller.restart().start().resume();
        idleFor(4000);
        assertTrue(ads.isFinishing());
        // The Home ad only finishes itself and starts no screen, unlike the login ad, which opens
        // Home.
        assertNull(nextStarted());
    }
}
