/*
 * Drives the issue screens through Robolectric against a stub server whose state the tests both
 * read and change under the server's monitor. Each test logs in as the seeded driver, opens the
 * issue manager and waits for the tab lists to fill. It then taps rows, dialogs and forms and
 * checks the rows on screen along with the issues, expenses and sessions the server stores. The
 * private helpers read a server issue by id, find a tab's list, switch to the Completed tab and
 * run the complete-then-answer sequence. They idle the main looper so that work posted by a tap
 * runs before the next assertion.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.AllIssueFragment;
import com.dornevo.EduTrax.activity.CompletedIssueFragment;
import com.dornevo.EduTrax.activity.HelpDescriptionActivity;
import com.dornevo.EduTrax.activity.InprogressIssueFragment;
import com.dornevo.EduTrax.activity.IssueFormActivity;
import com.dornevo.EduTrax.activity.IssueManagerActivity;
import com.dornevo.EduTrax.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import stubserver.State;

/**
 * The vehicle issues of the driver's bus (screen behind the premium gate, started
 * directly): the three tabs, creating an issue and completing one with and without an expense.
 */
public class IssuesTest extends AppTest {

    /** A server time's day as the rows show it: in the phone's zone. */
    private static final String RETRY = "Couldn't Work.. Please try again";

    /**
     * Uses MM/dd/yyyy in the JVM's default zone, which is the zone the app sees. Expected row
     * dates are formatted from the server's own stored instants, so the checks hold in any zone,
     * even when an instant falls on another day in UTC.
     */
    private static final DateTimeFormatter ROW_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy").withZone(ZoneId.systemDefault());

    /**
     * Looks up a seeded or newly created issue by id while holding the server's monitor, as every
     * direct state access in these tests does. The returned record's fields are read later,
     * outside the lock.
     */
    private State.Issue issue(int id) {
        synchronized (server) {
            return server.state().issue(id);
        }
    }

    /**
     * All three tab fragments use the same list id, so the fragment class passed to page is what
     * decides which tab's list comes back.
     */
    private static RecyclerView tab(IssueManagerActivity screen, Class<? extends Fragment> type) {
        return page(screen, type).findViewById(R.id.notifiRecycler);
    }

    /**
     * Selects the tab at index 2 and idles the main looper so the selection's posted work runs
     * before the Completed fragment's list is looked up. The tests use this rather than tab(...)
     * for that page.
     */
    private static RecyclerView completedTab(IssueManagerActivity screen) {
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tab)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return tab(screen, CompletedIssueFragment.class);
    }

    /** Taps a row's complete button and answers the expense question with the given button. */
    private static void complete(View row, int answer) {
        row.findViewById(R.id.completeBtn).performClick();
        // The tap raises the expense question as the latest alert. answer is a DialogInterface
        // button constant: the tests pass BUTTON_NEGATIVE for No and BUTTON_POSITIVE for Yes.
        latestAlert().getButton(answer).performClick();
        // Runs whatever the answer posted to the main thread, so callers can assert right after
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All, In Progress and Completed list the bus's issues from the server, newest first. */
    @Test
    public void tabsListTheBusIssuesByState() {
        login("driver", "driver123");
        IssueManagerActivity screen = open(IssueManagerActivity.class);

        RecyclerView all = tab(screen, AllIssueFragment.class);
        // waitFor polls until the All tab holds the three seeded issues, and rows are read only
        // after that.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        // Row 0 is the open issue 801: its status button reads InProgress and its complete button
        // is shown.
        View open = row(all, 0);
        assertEquals("Brake light out", text(open, R.id.msgtype));
        assertEquals("Left brake light does not work.", text(open, R.id.willstop));
        // The expected text is built from issue 801's stored date through ROW_DATE, so it matches
        // the phone's day for that instant.
        assertEquals("Issue Date: " + ROW_DATE.format(issue(801).issueDate), text(open, R.id.issuedate));
        assertEquals("InProgress", text(open, R.id.continuebtn));
        assertEquals(View.VISIBLE, open.findViewById(R.id.completeBtn).getVisibility());
        assertEquals("AC not cooling", text(row(all, 1), R.id.msgtype));
        // Row 2 is the completed issue 803: it shows a complete date and hides its complete
        // button.
        View done = row(all, 2);
        assertEquals("Flat tyre", text(done, R.id.msgtype));
        assertEquals("Complete", text(done, R.id.continuebtn));
        assertEquals("Complete Date: " + ROW_DATE.format(issue(803).completedOn), text(done, R.id.completeDate));
        assertEquals(View.GONE, done.findViewById(R.id.completeBtn).getVisibility());

        // In Progress lists only the two open issues, in the same order as All.
        RecyclerView inProgress = tab(screen, InprogressIssueFragment.class);
        waitFor(() -> inProgress.getAdapter().getItemCount() == 2);
        assertEquals("Brake light out", text(row(inProgress, 0), R.id.msgtype));
        assertEquals("AC not cooling", text(row(inProgress, 1), R.id.msgtype));

        // The Completed tab lists issue 803 alone.
        RecyclerView completed = completedTab(screen);
        waitFor(() -> completed.getAdapter().getItemCount() == 1);
        assertEquals("Flat tyre", text(row(completed, 0), R.id.msgtype));
    }

    /** The New issue button opens the "Create Issue" help form; the sent issue joins the list. */
    @Test
    public void driverCreatesAnIssue() {
        login("driver", "driver123");
        // Home learns the id of the "Create Issue" help category.
        openHome();
        // issueiddd holds the category id that Home stores. The form later receives it as the int
        // extra, so waiting for 1 here keeps that later check from racing Home's request.
        waitFor(() -> prefs().getInt("issueiddd") == 1);

        // Built with a controller instead of open so the test can pause and resume the manager
        // around the form, as leaving and coming back would.
        ActivityController<IssueManagerActivity> manager = Robolectric.buildActivity(IssueManagerActivity.class).setup();
        RecyclerView all = tab(manager.get(), AllIssueFragment.class);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        // startedBy returns the Intent that the floating button's click launches.
        Intent next = startedBy(() -> manager.get().findViewById(R.id.extFab).performClick());
        assertEquals(HelpDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Create Issue", next.getStringExtra("value"));
        // 0 is only getIntExtra's fallback, so a missing extra would fail against the stored id 1.
        assertEquals(1, next.getIntExtra("int", 0));

        // Pausing stands for the form covering the manager. The new issue shows up in the list
        // only after the manager resumes.
        manager.pause();
        HelpDescriptionActivity form = open(HelpDescriptionActivity.class, next);
        assertEquals(View.VISIBLE, form.findViewById(R.id.filledTextFiel2d).getVisibility());
        ((EditText) form.findViewById(R.id.desc)).setText("Right mirror cracked at the depot.");
        form.findViewById(R.id.send).performClick();
        // A missing title is caught on the phone before any request, so the toast is there at once
        // with no waitFor.
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.titleEdittext)).setText("Mirror cracked");
        form.findViewById(R.id.send).performClick();
        // The send is asynchronous: the form finishes only once the server has accepted it.
        waitFor(form::isFinishing);
        assertEquals("Issue created", ShadowToast.getTextOfLatestToast());

        manager.resume();
        // Three seeded issues plus the new one make four. The new issue is listed first, as the
        // newest.
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        assertEquals("Mirror cracked", text(row(all, 0), R.id.msgtype));
        assertEquals("Right mirror cracked at the depot.", text(row(all, 0), R.id.willstop));
        assertEquals("InProgress", text(row(all, 0), R.id.continuebtn));
    }

    /**
     * Answering No: each open tab completes an issue without expense through its own post; the issue is
     * completed where the phone is and the tab reloads.
     */
    @Test
    public void completeWithoutExpenseFromAllAndInProgress() {
        login("driver", "driver123");
        // gpsAt sets the phone's location fix, and the completion later stores exactly these
        // coordinates.
        gpsAt(40.0151, -105.2702);
        IssueManagerActivity screen = open(IssueManagerActivity.class);
        RecyclerView all = tab(screen, AllIssueFragment.class);
        RecyclerView inProgress = tab(screen, InprogressIssueFragment.class);
        // Both lists must be loaded before any row is tapped, because rows are fetched by
        // position.
        waitFor(() -> all.getAdapter().getItemCount() == 3 && inProgress.getAdapter().getItemCount() == 2);

        // The tap and the toast check run while this thread holds the server's monitor. The
        // assertion requires that, by the time the tap's handling returns, no retry toast has been
        // shown.
        synchronized (server) {
            // The post waits for the server without holding up the screen.
            complete(row(all, 0), DialogInterface.BUTTON_NEGATIVE);
            assertNotEquals(RETRY, ShadowToast.getTextOfLatestToast());
        }
        // Polls the server record until the completion of issue 801 is stored.
        waitFor(() -> issue(801).completed);
        State.Issue brake = issue(801);
        // The 1e-9 tolerance allows only floating-point noise: the stored position must be the fix
        // set above.
        assertEquals(40.0151, brake.completedLatitude, 1e-9);
        assertEquals(-105.2702, brake.completedLongitude, 1e-9);
        // No expense was entered, so the issue keeps a null expense id.
        assertNull(brake.expenseID);
        // The All tab still holds three rows after it reloads, with row 0 now reading Complete.
        waitFor(() -> all.getAdapter().getItemCount() == 3 && "Complete".equals(text(row(all, 0), R.id.continuebtn)));

        // In Progress still shows both rows; the second one is "AC not cooling".
        synchronized (server) {
            complete(row(inProgress, 1), DialogInterface.BUTTON_NEGATIVE);
            assertNotEquals(RETRY, ShadowToast.getTextOfLatestToast());
        }
        waitFor(() -> issue(802).completed);
        assertNull(issue(802).expenseID);
        // nodata is the In Progress page's empty view, shown once its reload finds no open issues
        // left.
        View none = page(screen, InprogressIssueFragment.class).findViewById(R.id.nodata);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, inProgress.getAdapter().getItemCount());

        RecyclerView completed = completedTab(screen);
        // The one seeded completed issue plus the two completed here make three.
        waitFor(() -> completed.getAdapter().getItemCount() == 3);
    }

    /**
     * Answering Yes: the expense form completes the issue with its expense; the issue is then in the
     * Completed tab. The form of an issue already completed stays open with the server's reason.
     */
    @Test
    public void completeWithExpense() {
        login("driver", "driver123");
        gpsAt(40.0151, -105.2702);
        IssueManagerActivity screen = open(IssueManagerActivity.class);
        RecyclerView all = tab(screen, AllIssueFragment.class);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        // Yes opens the expense form instead of posting anything, so issue 802 is still open on
        // the server.
        Intent next = startedBy(() -> complete(row(all, 1), DialogInterface.BUTTON_POSITIVE));
        assertEquals(IssueFormActivity.class.getName(), next.getComponent().getClassName());
        // The issue id travels as a string extra named val.
        assertEquals("802", next.getStringExtra("val"));
        assertFalse(issue(802).completed);

        IssueFormActivity form = open(IssueFormActivity.class, next);
        // The form fills in today's date as yyyy-MM-dd in the JVM's default zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(form, R.id.date));
        form.findViewById(R.id.send).performClick();
        // Description is required, and this check fires before any request is made.
        assertEquals("Please Enter Descripton", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.Description)).setText("Compressor replaced");
        ((EditText) form.findViewById(R.id.Vendor)).setText("Cool Air Ltd");
        ((EditText) form.findViewById(R.id.amount)).setText("240.50");
        ((EditText) form.findViewById(R.id.invoiceNo)).setText("INV-77");
        form.findViewById(R.id.send).performClick();
        waitFor(form::isFinishing);
        assertEquals("Issue completed", ShadowToast.getTextOfLatestToast());

        State.Issue ac = issue(802);
        assertTrue(ac.completed);
        assertEquals(40.0151, ac.completedLatitude, 1e-9);
        // The text 240.50 typed into the form is stored on the issue as the number 240.5.
        assertEquals(240.5, ac.expenseAmount, 1e-9);
        State.Expense expense;
        synchronized (server) {
            // The issue holds only the expense id, so the expense is found in the server's list by
            // that id. get() fails the test if no expense matches.
            expense = server.state().expenses.stream().filter(e -> e.id == ac.expenseID).findFirst().get();
        }
        assertEquals("Cool Air Ltd", expense.vendor);
        assertEquals("INV-77", expense.invoiceNo);
        assertEquals("Compressor replaced", expense.description);
        // expenseDate is compared by its UTC day with today in UTC.
        assertEquals(LocalDate.now(ZoneOffset.UTC), State.utcDay(expense.expenseDate));

        RecyclerView completed = completedTab(screen);
        // Completed now holds 803 and 802, with 802 listed first.
        waitFor(() -> completed.getAdapter().getItemCount() == 2);
        assertEquals("AC not cooling", text(row(completed, 0), R.id.msgtype));

        // The server refuses an issue that is already completed: the form stays for a retry.
        IssueFormActivity again = open(IssueFormActivity.class, new Intent(app, IssueFormActivity.class).putExtra("val", "803"));
        ((EditText) again.findViewById(R.id.Description)).setText("Tyre fitted");
        // Issue 803 is seeded as completed, so the server refuses this send.
        again.findViewById(R.id.send).performClick();
        waitFor(() -> "The issue is already completed".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the form open with the entered text, ready for another try.
        assertFalse(again.isFinishing());
    }

    /** Recreated by the system (after a rotation, say), the three tabs list and complete as before. */
    @Test
    public void recreatedScreenStillListsAndCompletes() {
        login("driver", "driver123");
        ActivityController<IssueManagerActivity> controller = Robolectric.buildActivity(IssueManagerActivity.class).setup();
        // Selecting the Completed tab first moves the screen away from its default tab before it
        // is recreated.
        completedTab(controller.get());
        // recreate tears the activity down and builds a new instance, as a configuration change
        // would. Views from the old instance must not be used after this line.
        IssueManagerActivity screen = controller.recreate().get();
        RecyclerView all = tab(screen, AllIssueFragment.class);
        // All three tab lists have to load again in the new instance.
        waitFor(() -> all.getAdapter().getItemCount() == 3 && tab(screen, InprogressIssueFragment.class).getAdapter().getItemCount() == 2
                && tab(screen, CompletedIssueFragment.class).getAdapter().getItemCount() == 1);
        // Row 1 answered with Yes still launches the expense form from the rebuilt screen.
        Intent next = startedBy(() -> complete(row(all, 1), DialogInterface.BUTTON_POSITIVE));
        assertEquals(IssueFormActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A login the server no longer knows, refused after the driver left the screen: back to login. */
    @Test
    public void refusedLoginAfterLeavingReturnsToLogin() {
        login("driver", "driver123");
        synchronized (server) {
            // Once the sessions are cleared, the server rejects the token stored on the phone.
            server.state().sessions.clear();
            // The screen goes through pause, stop and destroy while the lock is held, so it is
            // gone before the test lets go of the server.
            Robolectric.buildActivity(IssueManagerActivity.class).setup().pause().stop().destroy();
        }
        // The refusal still clears the login flag, even though no screen of this kind is alive any
        // more.
        waitFor(() -> !prefs().getBoolean("islogin", false));
        assertEquals(LoginActivity.class.getName(), nextStarted(LoginActivity.class).getComponent().getClassName());
    }
}
