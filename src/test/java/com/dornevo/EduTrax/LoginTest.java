/*
 * Exercises the login screen against the stub server. The tests cover the checks done on the
 * phone, refused logins, a driver with one team, a driver who must pick between two teams, and a
 * call refused for a stale token. Each test types into the form or calls login, waits for the
 * asynchronous reply, and checks the stored preferences, the server's sessions and the activities
 * started.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dornevo.EduTrax.activity.AddScreenActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * Log in and login expiry (the launch when logged in: DriverHomeTest).
 */
public class LoginTest extends AppTest {

    @Test
    public void formChecksStopTheLoginUntilTermsUserAndPasswordAreGiven() {
        // Username and password are filled first, so only the terms checkbox is missing on the
        // first tap.
        LoginActivity login = open(LoginActivity.class);
        EditText username = login.findViewById(R.id.username);
        EditText password = login.findViewById(R.id.password);
        View loginButton = login.findViewById(R.id.logintxt);
        username.setText("driver");
        password.setText("driver123");

        loginButton.performClick();
        // The terms check runs before the field checks: the toast appears even though both fields
        // are valid.
        assertEquals("Plaese accept terms and conditions", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.tncCb)).setChecked(true);
        username.setText("");
        loginButton.performClick();
        // Field problems are shown as errors on the EditText itself, not as toasts.
        assertEquals("Please enter username", username.getError().toString());

        username.setText("driver");
        password.setText("");
        loginButton.performClick();
        assertEquals("Please enter Password", password.getError().toString());
        // Idling runs any posted work, which shows that the failed checks sent nothing: the server
        // still has no session.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.state().sessions.isEmpty());

        // "Done" on the keyboard sends the form as the button does.
        password.setText("driver123");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With every check met, the login completes asynchronously and leaves exactly one session
        // on the server.
        waitFor(() -> prefs().getBoolean("islogin", false));
        assertEquals(1, server.state().sessions.size());
    }

    @Test
    public void refusedLoginsKeepTheUserOnTheLoginScreen() {
        // A wrong password: the server's message in the "Details" dialog.
        LoginActivity login = typeLogin(open(LoginActivity.class), "driver", "wrong");
        // The reply is asynchronous, so the test waits until an AlertDialog is the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog details = latestAlert();
        assertTrue(details.isShowing());
        assertEquals("Details", titleOf(details));
        assertEquals("Invalid username or password", messageOf(details));
        // The login button stays visible, so the user remains on the form.
        assertEquals(View.VISIBLE, login.findViewById(R.id.logintxt).getVisibility());

        // A role the app does not serve: refused after the server accepted the password.
        State.User parent = new State.User();
        // This user is added straight to the server's list, under its monitor, with a role the app
        // does not serve.
        parent.userId = 90;
        parent.loginName = "parent";
        parent.password = "parent123";
        parent.role = "Parent";
        synchronized (server) {
            server.state().users.add(parent);
        }
        typeLogin(login, "parent", "parent123");
        waitFor(() -> "This App Is Not Supported For Your Account".equals(ShadowToast.getTextOfLatestToast()));
        // Neither a role nor a token is kept, and islogin stays false.
        assertEquals("", prefs().getString("role"));
        assertEquals("", prefs().getString("token"));
        assertFalse(prefs().getBoolean("islogin", false));
        // Drains every started intent. None of them may target an app activity other than
        // LoginActivity, judged by class name.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertFalse(started.toString(), started.getComponent() != null
                    && started.getComponent().getClassName().startsWith("com.dornevo.EduTrax.activity.")
                    && !started.getComponent().getClassName().endsWith("LoginActivity"));
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void driverWithOneTeamIsLoggedInAndSentOnWithTheStoredAds() {
        // login returns the intent started after a successful login.
        Intent next = login("driver", "driver123");

        // The seed holds an active login advertisement, so the ads screen comes before Home.
        assertEquals(AddScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("type"));
        assertEquals("Bus Driver", prefs().getString("role"));
        // The stored token is the key of a live server session, and that session belongs to user
        // 1.
        State.Session session = server.state().sessions.get(prefs().getString("token"));
        assertNotNull(session);
        assertEquals(1, session.userId);
        assertTrue(prefs().getBoolean("isFreeVersion", false));
        assertEquals(11, prefs().getInt("teamid"));
        assertEquals(21, prefs().getInt("vehicleID"));
        assertEquals(501, prefs().getInt("mobileDeviceID"));
        assertEquals(101, prefs().getInt("transporterID"));
        assertEquals(10, prefs().getInt("pingTime"));
        // The fallback of true makes this a real check that false was stored.
        assertFalse(prefs().getBoolean("onBreak", true));
        // The password is not kept on the phone.
        assertEquals("", prefs().getString("password"));
    }

    @Test
    public void driverWithTwoTeamsPicksTheTeamBeforeHome() {
        // driver2 belongs to two teams, so the app asks which one before finishing the login.
        LoginActivity login = typeLogin(open(LoginActivity.class), "driver2", "driver234");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = latestAlert();
        assertEquals("Select Team", titleOf(picker));
        ListView teams = picker.getListView();
        assertEquals(2, teams.getAdapter().getCount());
        // Each item reads as the team id, a dash and the name.
        assertEquals("12-Team East", teams.getAdapter().getItem(0).toString());
        assertEquals("13-Team South", teams.getAdapter().getItem(1).toString());
        // Nothing is marked as logged in until a team is picked.
        assertFalse(prefs().getBoolean("islogin", false));

        // Position 1 is team 13, whose vehicle is 23.
        teams.performItemClick(teams.getChildAt(1), 1, teams.getAdapter().getItemId(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, prefs().getInt("teamid"));
        assertEquals(23, prefs().getInt("vehicleID"));
        assertTrue(prefs().getBoolean("islogin", false));
        // With a team chosen, Home is the next activity, and the login screen finishes.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void callRefusedForAnExpiredLoginWipesItAndReturnsToLogin() {
        login("driver", "driver123");
        synchronized (server) {
            // The phone keeps a token that the server no longer accepts.
            server.state().sessions.clear();
        }

        // Home's server call is refused because of the stale token.
        open(HomeActivity.class);
        waitFor(() -> !prefs().getBoolean("islogin", false));
        assertEquals("", prefs().getString("token"));
        // vehicleID back at 0 shows that the stored login data was wiped, not just the flag.
        assertEquals(0, prefs().getInt("vehicleID"));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both flags must be set: together they start login in a fresh task and clear the old one,
        // so Back cannot return to Home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
