package com.dornevo.EduTrax;

import static com.dornevo.EduTrax.FleetReportTest.row;
import static com.dornevo.EduTrax.FleetReportTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.UpgradeToPremiumActivity;
import com.preference.PowerPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** J44: the premium gates of a free account open the upgrade screen. */
public class PremiumGateTest extends AppTest {

    /**
     * Opens Home as a phone shows it: its first frame, which builds the driver's options menu that
     * the server answers update, is drawn before any answer is back (shared by this area's tests).
     */
    static HomeActivity openHome(AppTest test) {
        synchronized (test.server) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return home;
        }
    }

    /** The Home tile with this label (its clickable item). */
    static View tile(HomeActivity home, String label) {
        RecyclerView grid = home.findViewById(R.id.homePageRecycler);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            if (label.equals(text(item, R.id.name))) return item.findViewById(R.id.ViewItem);
        }
        throw new AssertionError("no tile " + label);
    }

    /** The screen the action started (earlier starts are skipped). */
    private String startedBy(Runnable action) {
        while (nextStarted() != null) {
            // drop the starts that came before the action
        }
        action.run();
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** J44: Report, Issues and the Reminder menu item show the upgrade screen; the flag stays set. */
    @Test
    public void freeDriverGetsTheUpgradeScreenAtEveryGate() {
        login("driver", "driver123");
        HomeActivity home = openHome(this);
        String upgrade = UpgradeToPremiumActivity.class.getName();
        assertEquals(upgrade, startedBy(() -> tile(home, "Report").performClick()));
        assertEquals(upgrade, startedBy(() -> tile(home, "Issues").performClick()));
        assertEquals(upgrade, startedBy(() -> shadowOf(home).clickMenuItem(R.id.action_reminder)));

        UpgradeToPremiumActivity screen = open(UpgradeToPremiumActivity.class);
        assertEquals("This feature is available in the Premium version only.", text(screen.getWindow().getDecorView(), R.id.tv1));
        assertTrue(PowerPreference.getDefaultFile().getBoolean("isFreeVersion", false));
        screen.finish();
        assertEquals(upgrade, startedBy(() -> tile(home, "Report").performClick()));
    }
}
