package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Service.LocationUpdateService;
import com.dornevo.EduTrax.activity.AddScreenActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.LoginActivity;
import com.dornevo.EduTrax.activity.RouteListActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.preference.PowerPreference;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.BackendServer;

/**
 * Base of the job tests: the app under Robolectric, as Android would host it, against the
 * replacement backend (started once, reset to its seed before each test); and the steps and
 * lookups the job tests share.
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
        // The answers of an earlier test delivered, and the screens they opened dropped.
        if (settle()) {
            while (nextStarted() != null) {
                // opened by an earlier test's late answer
            }
            while (shadowOf(app).getNextStartedService() != null) {
                // started by an earlier test's late answer
            }
        }
    }

    @After
    public void settleCalls() {
        settle();
    }

    /**
     * Lets every call still under way finish and deliver its answer now: the app's one Retrofit
     * client and the main looper outlive a test, so a late answer would land in the next test.
     * Returns whether a call was under way.
     */
    private boolean settle() {
        Dispatcher calls = ((OkHttpClient) ApiClient.getApiClient(app).callFactory()).dispatcher();
        boolean underWay = calls.runningCallsCount() + calls.queuedCallsCount() > 0;
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        return underWay;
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

    /** Lets time pass on the main looper (delays and timers of the screens). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static PowerPreference.Preference prefs() {
        return PowerPreference.getDefaultFile();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Opens Home as a device shows it: the first frame, which builds the options menu that the
     * answers update, is drawn long before a server answer is back, so the answers wait for it.
     */
    protected ActivityController<HomeActivity> openHome(Intent intent) {
        synchronized (server) {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
            idleFor(50);
            return home;
        }
    }

    protected ActivityController<HomeActivity> openHome() {
        return openHome(new Intent(app, HomeActivity.class));
    }

    /** The next screen the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next start of this screen (the starts of other screens are skipped). */
    protected Intent nextStarted(Class<? extends Activity> screen) {
        Intent next = nextStarted();
        while (!next.getComponent().getClassName().equals(screen.getName())) next = nextStarted();
        return next;
    }

    /** The next screen started, past the system's permission requests. */
    protected Intent nextScreen() {
        Intent next = nextStarted();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted();
        }
        return next;
    }

    /** The screen the action started (earlier starts are dropped first), or null. */
    protected Intent startedBy(Runnable action) {
        while (nextStarted() != null) {
            // drop the starts that came before the action
        }
        action.run();
        return nextStarted();
    }

    /** Logs in through the login screen as a user does; returns the screen the login opened. */
    protected Intent login(String username, String password) {
        typeLogin(open(LoginActivity.class), username, password);
        waitFor(() -> prefs().getBoolean("islogin", false));
        Intent next = nextStarted();
        while (next != null && next.getComponent() != null
                && next.getComponent().getClassName().endsWith("LoginActivity")) next = nextStarted();
        return next;
    }

    /** Fills in the login form, terms accepted, and taps Login. */
    protected static LoginActivity typeLogin(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.tncCb)).setChecked(true);
        login.findViewById(R.id.logintxt).performClick();
        return login;
    }

    // ---- views ----

    /** Lays the screen out at phone size so its lists create their rows. */
    static View layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The row view at a position of a list laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first view of the tree (the root first) that matches, or null. */
    static View firstView(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstView(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView find(Activity screen, String text) {
        return (TextView) firstView(layout(screen), v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps the nearest clickable view holding this one. */
    static void tapRow(View inside) {
        View v = inside;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The tile with this label (its clickable item, tagged with it) on a screen of tiles, once it is shown. */
    static View tile(Activity screen, String label) {
        View[] tile = {null};
        waitFor(() -> (tile[0] = firstView(layout(screen), v -> label.equals(v.getTag(-462643401)))) != null);
        return tile[0];
    }

    /**
     * Taps the tile at this place of the list, which must carry this label; returns the screen it
     * started.
     */
    protected Intent tapTile(RecyclerView tiles, int position, String label) {
        View tile = row(tiles, position);
        assertEquals(label, text(tile, R.id.name));
        tile.findViewById(R.id.ViewItem).performClick();
        return nextStarted();
    }

    /** The image of the ad screen's first page. */
    static ImageView adImage(ViewPager pager) {
        return pager.getChildAt(0).findViewById(R.id.iv_add);
    }

    /** Opens the ad screen the app started; it shows one ad, the active one, with its image. */
    protected AddScreenActivity openAd(Intent ad) {
        AddScreenActivity ads = open(AddScreenActivity.class, ad);
        ViewPager pager = ads.findViewById(R.id.viewPagerMain);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(adImage(pager).getDrawable());
        return ads;
    }

    /** The view of the screen's page (fragment) of this type. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The map the screen's map fragment hands out. */
    static GoogleMap mapOf(FragmentActivity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** Picks a day in the date picker the field opens, as a user does. */
    static void pick(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog's title, or null (no dialog, or one without a title). */
    static String titleOf(Dialog dialog) {
        TextView title = dialog == null ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /** The dialog's message, or null (no dialog, or one without a message). */
    static String messageOf(Dialog dialog) {
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Picks a gallery photo through the form's "Add Photo!" dialog (storage access granted), as
     * the user and the picker do.
     */
    protected void attachGalleryPhoto(Activity form, int item) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.add).performClick();
        latestAlert().getListView().performItemClick(null, item, item);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.photo(app)));
    }

    /** What the app said last through text-to-speech. */
    static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    // ---- device and trip ----

    protected LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The phone's GPS allowed and switched on, with a fix at this point. */
    protected void gpsAt(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(1650);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /** Picks the route in the route list and taps Done; returns the dialog that opens. */
    static AlertDialog pickRoute(RouteListActivity list, String routeName) {
        RecyclerView rows = list.findViewById(R.id.routelist);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (routeName.equals(text(row, R.id.msgtype))) {
                row.performClick();
                idleFor(50);
                list.findViewById(R.id.DoneBtn).performClick();
                idleFor(50);
                return latestAlert();
            }
        }
        throw new AssertionError("no route " + routeName);
    }

    /** Runs the location service the app started, as Android would; null if none was started. */
    protected LocationUpdateService runStartedLocationService() {
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            if (LocationUpdateService.class.getName().equals(service.getComponent().getClassName())) {
                return Robolectric.buildService(LocationUpdateService.class, service).create().startCommand(0, 1).get();
            }
        }
        return null;
    }
}
