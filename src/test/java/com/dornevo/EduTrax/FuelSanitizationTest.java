/*
 * Exercises the fuel and sanitization screens as the driver of bus 21 against the stub server.
 * Each test moves one seeded record to the phone's yesterday and opens its history screen from
 * Home. It then opens the entry form from the history's add button, pauses the history and walks
 * the form through its checks one by one. Finally it checks the record the server stored, resumes
 * the history and expects the new record first. fuelOfBus21 and the other reads of server state
 * happen under the server lock. yesterdayNoon supplies a date the lists must show as "Yesterday".
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.FuelActivity;
import com.dornevo.EduTrax.activity.FuelEntryActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.SanitizationHistoryActivity;
import com.dornevo.EduTrax.activity.VehicleSanitizationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import stubserver.State;

/** Fuel log and history, sanitization history and a new record, for the driver's bus. */
public class FuelSanitizationTest extends AppTest {

    private static void type(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private List<State.Expense> fuelOfBus21() {
        // The stream collects into a new list under the server lock, so a returned list does not
        // grow when the server adds an entry. That is what lets the counts before and after a post
        // be compared.
        synchronized (server) {
            return server.state().expenses.stream().filter(e -> e.vehicleID == 21 && e.fuelType != null)
                    .collect(Collectors.toList());
        }
    }

    /** Noon of the phone's yesterday, in its own zone. */
    private static Instant yesterdayNoon() {
        // LocalDate.now() and atZone both use the phone's default zone, so the instant is noon of
        // the phone's yesterday.
        return LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant();
    }

    /** The Fuel tile lists the bus's fuel entries; a checked new entry is saved and listed first. */
    @Test
    public void fuelHistoryAndNewEntry() {
        login("driver", "driver123");
        synchronized (server) {
            // The first seeded bus-21 fuel entry is moved to yesterday before Home opens. It is
            // then the newest entry and fills row 0.
            fuelOfBus21().get(0).expenseDate = yesterdayNoon();
        }
        HomeActivity home = openHome().get();
        Intent fuel = startedBy(() -> tile(home, "Fuel").performClick());
        assertEquals(FuelActivity.class.getName(), fuel.getComponent().getClassName());

        ActivityController<FuelActivity> history = Robolectric.buildActivity(FuelActivity.class, fuel).setup();
        RecyclerView list = history.get().findViewById(R.id.fuelRecycler);
        // The bus's three seeded fuel entries.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View latest = row(list, 0);
        // The row total is quantity times price: 40 × 3.89 = 155.6, shown as "$155.6".
        assertEquals("$155.6", text(latest, R.id.total));
        assertEquals("3.89/Gallon", text(latest, R.id.price));
        assertEquals("40", text(latest, R.id.quantity));
        assertEquals("Shell, Main St", text(latest, R.id.vendor));
        assertEquals("Yesterday", text(latest, R.id.date));

        Intent entry = startedBy(() -> history.get().findViewById(R.id.fab).performClick());
        assertEquals(FuelEntryActivity.class.getName(), entry.getComponent().getClassName());
        // Pausing the history as the form opens lets history.resume() later trigger the reload
        // that shows four entries.
        history.pause();
        FuelEntryActivity form = Robolectric.buildActivity(FuelEntryActivity.class, entry).setup().get();
        View save = form.findViewById(R.id.send);

        // The checks, in order: odometer, price, vendor; nothing is posted meanwhile.
        save.performClick();
        // An empty form stops at the first check, the odometer.
        assertEquals("Please Enter OdoMeter", ShadowToast.getTextOfLatestToast());
        type(form, R.id.odoMeter, "45390");
        save.performClick();
        assertEquals("Please Enter Price/Galon", ShadowToast.getTextOfLatestToast());
        // Typed in a comma locale, the total is still the number that is sent; a lone "." is
        // no number yet.
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as decimal separator. 3.75 × 12.5 = 46.875 must still
        // show as "46.88". The finally block restores the default locale so later tests keep
        // theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            type(form, R.id.priceper, "3.75");
            type(form, R.id.gallons, ".");
            type(form, R.id.gallons, "12.5");
            assertEquals("46.88", text(form, R.id.total));
        } finally {
            Locale.setDefault(locale);
        }
        ((Spinner) form.findViewById(R.id.fuelType)).setSelection(1);
        // Idling the main looper delivers the spinner's selection, which fills fueltypetxt with
        // "Gasoline".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gasoline", text(form, R.id.fueltypetxt));
        save.performClick();
        assertEquals("Please Enter vendor", ShadowToast.getTextOfLatestToast());
        // All three failed checks happened in the form, so the server still holds three entries.
        assertEquals(3, fuelOfBus21().size());

        // The server refuses a quantity of zero: its reason is shown and the form stays.
        type(form, R.id.vendor, "Valero, Pine St");
        // A quantity of zero passes the form's own checks and reaches the server, which refuses
        // it.
        type(form, R.id.gallons, "0");
        save.performClick();
        // Waited for, because this toast follows the server's answer rather than a local check.
        waitFor(() -> "Please enter the quantity".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(3, fuelOfBus21().size());

        type(form, R.id.gallons, "12.5");
        save.performClick();
        waitFor(form::isFinishing);
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        // Index 3 is the fourth bus-21 fuel entry, the one just posted.
        State.Expense saved = fuelOfBus21().get(3);
        assertEquals(12.5, saved.unitQuantity, 1e-6);
        assertEquals(3.75, saved.pricePerUnit, 1e-6);
        // The stored total is the rounded 46.88, not 46.875.
        assertEquals(46.88, saved.total, 1e-6);
        assertEquals(Integer.valueOf(45390), saved.odometer);
        assertEquals("Gasoline", saved.fuelType);
        // The expense type is stored as the fuel type, "Gasoline".
        assertEquals("Gasoline", saved.expenseType);
        // The stored date is compared by its UTC day against today's UTC day.
        assertEquals(LocalDate.now(ZoneOffset.UTC), State.utcDay(saved.expenseDate));

        // Back on the history the new entry comes first; the next form offers the same vendor.
        history.resume();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Valero, Pine St", text(row(list, 0), R.id.vendor));
        assertEquals("$46.88", text(row(list, 0), R.id.total));
        // A form opened with no Intent starts prefilled from the last entry: vendor "Valero, Pine
        // St" and spinner position 1, Gasoline.
        FuelEntryActivity next = Robolectric.buildActivity(FuelEntryActivity.class).setup().get();
        assertEquals("Valero, Pine St", text(next, R.id.vendor));
        assertEquals(1, ((Spinner) next.findViewById(R.id.fuelType)).getSelectedItemPosition());
    }

    /** Home's sanitize menu opens the bus's history; a new record (name required) is listed first. */
    @Test
    public void sanitizationHistoryAndNewRecord() {
        login("driver", "driver123");
        synchronized (server) {
            // The first seeded record is moved to yesterday. It then leads the list, so row 0
            // shows "Maria Lopez" with "Yesterday".
            server.state().sanitizations.get(0).date = yesterdayNoon();
        }
        HomeActivity home = openHome().get();
        Intent open = startedBy(() -> shadowOf(home).clickMenuItem(R.id.action_sanitize));
        assertEquals(SanitizationHistoryActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<SanitizationHistoryActivity> history = Robolectric.buildActivity(SanitizationHistoryActivity.class, open).setup();
        RecyclerView list = history.get().findViewById(R.id.notifiRecycler);
        // The two seeded sanitization records of the bus.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Maria Lopez", text(row(list, 0), R.id.msgtype));
        assertEquals("Yesterday", text(row(list, 0), R.id.willstop));
        assertEquals("Depot crew", text(row(list, 1), R.id.msgtype));

        Intent add = startedBy(() -> history.get().findViewById(R.id.fabbb).performClick());
        assertEquals(VehicleSanitizationActivity.class.getName(), add.getComponent().getClassName());
        history.pause();
        VehicleSanitizationActivity form = Robolectric.buildActivity(VehicleSanitizationActivity.class, add).setup().get();
        EditText name = form.findViewById(R.id.sanitization);
        form.findViewById(R.id.addButton).performClick();
        // A missing name is reported as an error on the name field, not as a toast.
        assertEquals("Enter Person Name", String.valueOf(name.getError()));

        form.findViewById(R.id.time).performClick();
        // The time field opens a TimePickerDialog. Setting 5:45 and confirming, then idling the
        // looper, fills the field with "05:45:00".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(5, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05:45:00", text(form, R.id.time));
        name.setText("Depot crew B");
        form.findViewById(R.id.addButton).performClick();
        waitFor(form::isFinishing);
        assertEquals(" Added Successully", ShadowToast.getTextOfLatestToast());
        State.Sanitization saved;
        synchronized (server) {
            // The new record is the last one in the server's list.
            saved = server.state().sanitizations.get(server.state().sanitizations.size() - 1);
        }
        assertEquals(21, saved.vehicleID);
        assertEquals("Depot crew B", saved.by);
        // The stored date is the picked 05:45 on the phone's today, in its own zone, as an
        // Instant.
        assertEquals(LocalDate.now().atTime(5, 45).atZone(ZoneId.systemDefault()).toInstant(), saved.date);

        history.resume();
        // Resuming the history reloads it. Three rows, with the new record first.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Depot crew B", text(row(list, 0), R.id.msgtype));
    }
}
