package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.DayWiseReportFragment;
import com.dornevo.EduTrax.activity.FleetManagementActivity;
import com.dornevo.EduTrax.activity.TodayReportFragmentt;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import stubserver.State;

/** The fleet report of the driver's bus, today's totals and the day-wise list. */
public class FleetReportTest extends AppTest {

    /** The report screen (behind the premium gate, started directly) with data for the bus. */
    @Test
    public void todayAndDayWiseReports() {
        login("driver", "driver123");
        FleetManagementActivity screen = open(FleetManagementActivity.class);

        View today = page(screen, TodayReportFragmentt.class);
        waitFor(() -> text(today, R.id.totalTimeTv).equals("96"));
        assertEquals("Report For " + new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(today, R.id.dateTv));
        assertEquals("18.4", text(today, R.id.totalDistancetv));
        assertEquals("3.1", text(today, R.id.fuelUsedTv));
        assertEquals("5.94", text(today, R.id.fuelConsumptionTv));
        assertEquals("12.6", text(today, R.id.carbatteryTv));
        assertEquals(" V", text(today, R.id.carbatteryTv1));
        assertEquals(View.GONE, today.findViewById(R.id.nodata).getVisibility());

        // Day-wise: the default range (a week back to today) holds the bus's three days, oldest first.
        View dayWise = page(screen, DayWiseReportFragment.class);
        RecyclerView list = dayWise.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        State.Diagnostic oldest = daysBack(2), yesterday = daysBack(1);
        assertEquals(local(oldest.day, "M/dd/yyyy"), text(first, R.id.date));
        assertEquals(local(oldest.tripStart, "h:mm a"), text(first, R.id.fromtime));
        assertEquals(local(oldest.tripEnd, "h:mm a"), text(first, R.id.totime));
        assertEquals("121 Min", text(first, R.id.time));
        assertEquals("30.6 Miles", text(first, R.id.miles));
        assertEquals("5.0 Gal ", text(first, R.id.gal));
        assertEquals("6.12 MPG", text(first, R.id.mpg));
        assertEquals("12550 mV", text(first, R.id.carbattery));
        assertEquals("1 of 3", text(first, R.id.numberof));
        assertEquals("3 of 3", text(row(list, 2), R.id.numberof));

        // A chosen range of one day (the phone's day of an engine day) lists that day only.
        LocalDate day = yesterday.day.atZone(ZoneId.systemDefault()).toLocalDate();
        pick(dayWise.findViewById(R.id.from), day);
        pick(dayWise.findViewById(R.id.to), day);
        dayWise.findViewById(R.id.find).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertEquals(local(yesterday.tripStart, "h:mm a"), text(row(list, 0), R.id.fromtime));
        assertEquals(local(yesterday.tripEnd, "h:mm a"), text(row(list, 0), R.id.totime));
        assertEquals("1 of 1", text(row(list, 0), R.id.numberof));

        // A range with no engine data shows the empty view.
        pick(dayWise.findViewById(R.id.from), day.minusDays(30));
        pick(dayWise.findViewById(R.id.to), day.minusDays(20));
        dayWise.findViewById(R.id.find).performClick();
        waitFor(() -> dayWise.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Recreated by the system (after a rotation, say), the screen shows both reports again. */
    @Test
    public void recreatedScreenShowsTheReportsAgain() {
        login("driver", "driver123");
        FleetManagementActivity screen = Robolectric.buildActivity(FleetManagementActivity.class).setup().recreate().get();
        View today = page(screen, TodayReportFragmentt.class);
        waitFor(() -> text(today, R.id.totalTimeTv).equals("96"));
        RecyclerView list = page(screen, DayWiseReportFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    /** The bus's engine day that many (UTC) days back, as the server holds it. */
    private State.Diagnostic daysBack(int days) {
        synchronized (server) {
            for (State.Diagnostic d : server.state().diagnostics) {
                if (d.vehicleID == 21 && State.utcDay(d.day).equals(LocalDate.now(ZoneOffset.UTC).minusDays(days))) return d;
            }
        }
        throw new AssertionError("no engine day " + days + " days back");
    }

    /** A server time as the phone shows it: in its own zone. */
    private static String local(Instant time, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).withZone(ZoneId.systemDefault()).format(time);
    }

    /** A bus with no engine data today shows today's empty view. */
    @Test
    public void todayWithoutEngineDataShowsNoData() {
        login("driver", "driver123");
        synchronized (server) {
            server.state().diagnostics.removeIf(d -> d.vehicleID == 21
                    && State.utcDay(d.day).equals(LocalDate.now(ZoneOffset.UTC)));
        }
        FleetManagementActivity screen = open(FleetManagementActivity.class);
        View today = page(screen, TodayReportFragmentt.class);
        waitFor(() -> today.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, today.findViewById(R.id.loading).getVisibility());
    }
}
