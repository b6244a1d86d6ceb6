/*
 * Drives a teacher through the classroom flow against the stub server. The flow runs from the
 * Classroom tile to the class list, into one class's roster, then toggles two students and
 * submits. It then checks that marks stay fixed and that the class reopens as submitted. Each step
 * waits on screen text or server state before asserting. The server state is also read directly to
 * confirm what each tap sent.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornevo.EduTrax.activity.ActivitySubClass;
import com.dornevo.EduTrax.activity.ActivityTeacher;
import com.dornevo.EduTrax.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** The teacher's Classroom tile, a class's roster, marking present and submitting. */
public class TeacherTest extends AppTest {

    @Test
    public void classroomAttendanceIsMarkedAndSubmitted() {
        HomeActivity home = open(HomeActivity.class, login("teacher", "teacher123"));
        tile(home, "Classroom").performClick();
        Intent classes = nextStarted();
        assertEquals(ActivityTeacher.class.getName(), classes.getComponent().getClassName());

        ActivityTeacher teacher = open(ActivityTeacher.class, classes);
        // Class rows are found by their student-count text. The "(5 Students)" row is class 601,
        // as the roster intent shows.
        waitFor(() -> find(teacher, "(5 Students)") != null);
        assertNotNull(find(teacher, "(3 Students)"));
        tapRow(find(teacher, "(5 Students)"));
        Intent roster = nextStarted();
        assertEquals(601, roster.getIntExtra("id", 0));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(roster.getBooleanExtra("isSubmitted", true));

        ActivitySubClass sub = open(ActivitySubClass.class, roster);
        // Waits for the roster and its counts together. The starting split is 2 present and 3
        // absent out of 5.
        waitFor(() -> find(sub, "Noah Patel") != null && text(sub, R.id.txtPresnt).equals("Present: 2"));
        assertEquals("Absent: 3", text(sub, R.id.txtMissing));

        // Noah is absent: one tap marks him present (by hand) on the server, and the page reloads.
        markButtonOf(sub, "Noah Patel").performClick();
        waitFor(() -> text(sub, R.id.txtPresnt).equals("Present: 3"));
        // The attendance record is keyed by class 601 and Noah's student id 403; a tap must set
        // both present and manual.
        State.Attendance noah = server.state().attendance(601, 403);
        assertTrue(noah.present && noah.manual);
        // The button label follows the reloaded roster, so it is awaited separately from the
        // count.
        waitFor(() -> "Present".equals(markButtonOf(sub, "Noah Patel").getText().toString()));
        // Liam is present: a tap marks him absent again.
        markButtonOf(sub, "Liam Carter").performClick();
        waitFor(() -> text(sub, R.id.txtPresnt).equals("Present: 2"));
        assertFalse(server.state().attendance(601, 402).present);

        // Submitting asks first, then closes the class on the server.
        sub.findViewById(R.id.btnSubmit).performClick();
        // Only the confirmation dialog's positive button actually submits.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.state().classSchedule(601).attendanceSubmit
                && sub.findViewById(R.id.tvComplete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sub.findViewById(R.id.btnSubmit).getVisibility());
        waitFor(() -> "Attendance submitted: 2 present, 3 absent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // After submission the marks are fixed: taps send nothing and the class shows as done.
        settleCalls();
        // After submission a tap on Ava's button must change nothing.
        markButtonOf(sub, "Ava Thompson").performClick();
        // The button stays on screen; only its effect is gone.
        assertEquals(View.VISIBLE, markButtonOf(sub, "Ava Thompson").getVisibility());
        // An always-true wait gives pending work a turn before the server is read.
        waitFor(() -> true);
        // Ava (student 401) is still present, so the tap sent no request.
        assertTrue(server.state().attendance(601, 401).present);
        ActivityTeacher again = open(ActivityTeacher.class, classes);
        waitFor(() -> find(again, "(5 Students)") != null);
        tapRow(find(again, "(5 Students)"));
        // The default is false, so only a real true extra passes; the class list now reports class
        // 601 as submitted.
        assertTrue(nextStarted().getBooleanExtra("isSubmitted", false));
    }

    // ---- helpers ----

    private static TextView markButtonOf(Activity screen, String student) {
        TextView name = find(screen, student);
        if (name == null) return null;
        // Walks up from the name's view until an ancestor contains a markinbtn, which is that
        // student's row. findViewById searches a view and all its descendants.
        View row = name;
        while (row.findViewById(R.id.markinbtn) == null) row = (View) row.getParent();
        return row.findViewById(R.id.markinbtn);
    }
}
