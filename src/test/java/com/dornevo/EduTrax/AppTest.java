package com.dornevo.EduTrax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dornevo.EduTrax.activity.LoginActivity;
import com.preference.PowerPreference;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Base of the job tests: the app under Robolectric, as Android would host it, against the
 * replacement backend (started once, reset to its seed before each test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startHost() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // Robolectric creates no ContentProvider of the manifest: these two run at start on Android.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Test classes with another Robolectric configuration run in another class loader, where this
     * class's server is not seen: each class frees the port for the next.
     */
    @AfterClass
    public static void stopServer() {
        BackendServer running = BackendServer.running(BackendServer.DEFAULT_PORT);
        if (running != null) running.stop();
    }

    /** Runs the main looper until the condition holds: Retrofit answers come from another thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Logs in through the login screen as a user does; returns the screen the login opened. */
    protected Intent login(String username, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.tncCb)).setChecked(true);
        login.findViewById(R.id.logintxt).performClick();
        waitFor(() -> PowerPreference.getDefaultFile().getBoolean("islogin", false));
        Intent next = nextStarted();
        while (next != null && next.getComponent() != null
                && next.getComponent().getClassName().endsWith("LoginActivity")) next = nextStarted();
        return next;
    }
}
