/*
 * Checks, with a free driver account, that the Report and Issues tiles and the Reminder menu item
 * of the home screen each start the upgrade screen instead of their feature. It also checks that
 * the upgrade screen shows its premium-only message and that the free-version flag in preferences
 * stays set, so the Report gate still redirects after the screen closes.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.UpgradeToPremiumActivity;

import org.junit.Test;

/** The premium gates of a free account open the upgrade screen. */
public class PremiumGateTest extends AppTest {

    /** Report, Issues and the Reminder menu item show the upgrade screen; the flag stays set. */
    @Test
    public void freeDriverGetsTheUpgradeScreenAtEveryGate() {
        login("driver", "driver123");
        HomeActivity home = openHome().get();
        String upgrade = UpgradeToPremiumActivity.class.getName();
        assertEquals(upgrade, startedBy(() -> tile(home, "Report").performClick()).getComponent().getClassName());
        assertEquals(upgrade, startedBy(() -> tile(home, "Issues").performClick()).getComponent().getClassName());
        // The menu item goes through the same gate as the two tiles.
        assertEquals(upgrade, startedBy(() -> shadowOf(home).clickMenuItem(R.id.action_reminder)).getComponent().getClassName());

        UpgradeToPremiumActivity screen = open(UpgradeToPremiumActivity.class);
        assertEquals("This feature is available in the Premium version only.", text(screen, R.id.tv1));
        assertTrue(prefs().getBoolean("isFreeVersion", false));
        screen.finish();
        // Closing the upgrade screen does not lift the gate.
        assertEquals(upgrade, startedBy(() -> tile(home, "Report").performClick()).getComponent().getClassName());
    }
}
