/*
 * Pins two helper rules the screens rely on: update-check version ordering and the server
 * timestamp format. It also checks how DateHelper picks a readable form for today, yesterday and
 * older days.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.Helper.ForceUpdateChecker;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules the screens rest on: the update check's version order and the server's date format. */
public class RulesTest {

    @Test
    public void versionsCompareLevelByLevelAsNumbers() {
        assertEquals(0, ForceUpdateChecker.compareVersions("1.0.32", "1.0.32"));
        assertTrue(ForceUpdateChecker.compareVersions("1.0.31", "1.0.32") < 0);
        // 1.10 ranks above 1.6, so each level is compared as an integer and not as text, where "6"
        // would beat "1".
        assertTrue(ForceUpdateChecker.compareVersions("1.10", "1.6") > 0);
        // An extra trailing level makes a version newer even when that level is 0.
        assertTrue(ForceUpdateChecker.compareVersions("1.2", "1.2.0") < 0);
    }

    @Test
    public void serverDatesAreUtcAndShownByDay() throws Exception {
        Date date = DateHelper.dateFromServerStr("2026-12-17T07:30:00");
        assertEquals("2026-12-17T07:30:00", DateHelper.toServerDateString(date));
        // A string outside the server pattern gives null rather than an exception.
        assertNull(DateHelper.dateFromServerStr("17/12/2026"));

        Date now = new Date();
        assertEquals(DateHelper.getTimeString(now), DateHelper.getReadableDate(now));
        // 86400000 ms is 24 hours, which puts the date on the previous day.
        assertEquals("Yesterday", DateHelper.getReadableDate(new Date(now.getTime() - 86400000L)));
        Date old = new SimpleDateFormat("yyyy-MM-dd").parse("2020-03-05");
        // March 5 shows as 3/05/2020: the month has no leading zero and the day keeps one.
        assertEquals("3/05/2020", DateHelper.getReadableDate(old));
    }
}
