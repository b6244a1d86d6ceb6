package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dornevo.EduTrax.activity.ActivitySubClass;
import com.dornevo.EduTrax.activity.ActivityTeacher;
import com.dornevo.EduTrax.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** J35: the teacher's Classroom tile, a class's roster, marking present and submitting. */
public class TeacherTest extends AppTest {

    @Test
    public void classroomAttendanceIsMarkedAndSubmitted() {
        HomeActivity home = open(HomeActivity.class, login("teacher", "teacher123"));
        tap(home, "Classroom");
        Intent classes = nextStarted();
        assertEquals(ActivityTeacher.class.getName(), classes.getComponent().getClassName());

        ActivityTeacher teacher = open(ActivityTeacher.class, classes);
        waitFor(() -> find(teacher, "(5 Students)") != null);
        assertNotNull(find(teacher, "(3 Students)"));
        tapRow(find(teacher, "(5 Students)"));
        Intent roster = nextStarted();
        assertEquals(601, roster.getIntExtra("id", 0));
        assertFalse(roster.getBooleanExtra("isSubmitted", true));

        ActivitySubClass sub = open(ActivitySubClass.class, roster);
        waitFor(() -> find(sub, "Noah Patel") != null && text(sub, R.id.txtPresnt).equals("Present: 2"));
        assertEquals("Absent: 3", text(sub, R.id.txtMissing));

        // Noah is absent: one tap marks him present (by hand) on the server, and the page reloads.
        markButtonOf(sub, "Noah Patel").performClick();
        waitFor(() -> text(sub, R.id.txtPresnt).equals("Present: 3"));
        State.Attendance noah = server.state().attendance(601, 403);
        assertTrue(noah.present && noah.manual);
        waitFor(() -> "Present".equals(markButtonOf(sub, "Noah Patel").getText().toString()));
        // Liam is present: a tap marks him absent again.
        markButtonOf(sub, "Liam Carter").performClick();
        waitFor(() -> text(sub, R.id.txtPresnt).equals("Present: 2"));
        assertFalse(server.state().attendance(601, 402).present);

        // Submitting asks first, then closes the class on the server.
        sub.findViewById(R.id.btnSubmit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.state().classSchedule(601).attendanceSubmit
                && sub.findViewById(R.id.tvComplete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sub.findViewById(R.id.btnSubmit).getVisibility());
        waitFor(() -> "Attendance submitted: 2 present, 3 absent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // After submission the marks are fixed: taps send nothing and the class shows as done.
        waitFor(() -> markButtonOf(sub, "Ava Thompson") != null);
        markButtonOf(sub, "Ava Thompson").performClick();
        waitFor(() -> true);
        assertTrue(server.state().attendance(601, 401).present);
        ActivityTeacher again = open(ActivityTeacher.class, classes);
        waitFor(() -> find(again, "(5 Students)") != null);
        tapRow(find(again, "(5 Students)"));
        assertTrue(nextStarted().getBooleanExtra("isSubmitted", false));
    }

    // ---- helpers ----

    /** Taps the Home tile with this label. */
    static void tap(Activity home, String label) {
        waitFor(() -> tile(layout(home), label) != null);
        tile(layout(home), label).performClick();
    }

    private static View tile(View v, String label) {
        if (label.equals(v.getTag(-462643401))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tile(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the screen out at phone size so its lists create their rows. */
    static View layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView find(Activity screen, String text) {
        return find(layout(screen), text);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the nearest clickable view holding this text. */
    static void tapRow(View inside) {
        View v = inside;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static TextView markButtonOf(Activity screen, String student) {
        TextView name = find(screen, student);
        if (name == null) return null;
        View row = name;
        while (row.findViewById(R.id.markinbtn) == null) row = (View) row.getParent();
        return row.findViewById(R.id.markinbtn);
    }
}
