/*
 * Home screen that shows a grid of tiles chosen by the stored user role and sends each tile tap to
 * another screen. onCreate builds the tiles and wires the views, then starts four Retrofit calls
 * whose replies arrive in any order and are written into the PowerPreference default file. The
 * role string read in onCreate drives most later choices: the menu, the GPS banner, and which
 * screens the callbacks refresh. For drivers, the route path runs statusCheckBoolean, then
 * checkSavedTrip, then ifTripActiveCheck, which opens either the route list or the map with the
 * location service running. onResume, onPause and onRestart each re-read the stored break flag, so
 * the break timer follows the latest saved state.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.HomepageAdapter;
import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.Helper.AdSingleTon;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.Helper.ForceUpdateChecker;
import com.dornevo.EduTrax.Helper.TripUpdateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.BasicModelclass;
import com.dornevo.EduTrax.Retrofit.GetHelpMessageCategoryListModelclass;
import com.dornevo.EduTrax.Retrofit.GetMobileDeviceDetailModelclass;
import com.dornevo.EduTrax.Retrofit.GetUserInfoModelclass;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.Service.LocationUpdateService;
import com.preference.PowerPreference;

import info.androidhive.fontawesome.FontDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * HomepageAdapter is given this activity as its click listener, so tile taps arrive in onClick
 * below. ForceUpdateChecker reports back through onUpdateNeeded. EasyWayLocation reports back
 * through the three location callbacks at the end.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, Listener, ForceUpdateChecker.OnUpdateNeededListener {
    /**
     * Request code for the location permission; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    /**
     * Layout sections; onCreate gives each a click listener that opens its own screen.
     */
    LinearLayout map, notification, settings, students, help, about;
    /**
     * Tile labels in display order. They are filled once in onCreate according to role and reused
     * each time the adapter is rebuilt. A role matching none of the three branches leaves the grid
     * empty.
     */
    List<String> lis = new ArrayList<>();
    HomepageAdapter adapter;
    RecyclerView homePageRecycler;
    String mPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
    FloatingActionButton floatingActionButton;
    Chronometer chronometer;
    /**
     * Screen height in pixels, kept so the adapter can be rebuilt later in the network callbacks
     * with the same tile area.
     */
    int height;
    AdSingleTon adSingleTon;
    SimpleArcDialog mDialog;
    private RadioGroup radioGroup;
    /**
     * Read once in onCreate. "Bus Driver" and "Admin" are compared case-sensitively, while
     * "Teacher" is compared ignoring case.
     */
    String role;
    MenuItem menuItemMenuNotification;
    TextView tvBreak;
    /**
     * Latest unread-notification count for drivers. onCreateOptionsMenu draws the badge from it,
     * so it starts at 0 and the first menu has no badge.
     */
    Integer notifiCount = 0;
    TextView tvNoLocation;
   /**
    * Built in the constructor. If construction throws, it stays null, and each decrypt in
    * getUserInfo then fails inside its own try block.
    */
   AESCrypt aesCrypt;

    /**
     * Runs before onCreate, so the cipher is ready before any network reply can need it. Any
     * construction exception is only printed.
     */
    public HomeActivity() {
        try {
            aesCrypt = new AESCrypt("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created in onCreate with this activity as its listener; the listener methods at the end of
     * the class are empty.
     */
    EasyWayLocation easyWayLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode before the layout is inflated, so night resources are never picked.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_home);
        try {
            // The forced-update check runs only when "isFirst" equals "yes", ignoring case. The
            // flag is then set to "false", so the check is skipped on later launches until
            // something writes "yes" again. Any exception is swallowed so the screen still opens.
            if (PowerPreference.getDefaultFile().getString("isFirst").equalsIgnoreCase("yes")) {
                ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
                PowerPreference.getDefaultFile().putString("isFirst", "false");
            }
        } catch (Exception ignored) {
        }
        final ActionBar actionBar = getSupportActionBar();


        // The home-as-up slot is used as a button rather than for back navigation; taps reach the
        // android.R.id.home case in onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // Blocking progress dialog that touch and back cannot dismiss. It is shown only while the
        // trip-status call runs, and both callbacks of that call dismiss it.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);

        mDialog.setCancelable(false);


        adSingleTon = AdSingleTon.getInstance();
        adSingleTon.getAdd(this);
        adSingleTon.getAddlogout(this);
        map = findViewById(R.id.map);
        notification = findViewById(R.id.notification);
        settings = findViewById(R.id.settings);
        students = findViewById(R.id.students);

        radioGroup = findViewById(R.id.radioGroup);
        help = findViewById(R.id.help);
        about = findViewById(R.id.about);
        tvBreak = findViewById(R.id.tvBreak);
        chronometer = findViewById(R.id.simpleChronometer33);
        homePageRecycler = findViewById(R.id.homePageRecycler);
        tvNoLocation = findViewById(R.id.tvNoLocation);
        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setVisibility(View.GONE);
        // The drawable is copied through its constant state and mutated, so the white color filter
        // stays on this copy and does not change other users of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.broadcast_white).getConstantState().newDrawable();
        drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        floatingActionButton.setImageDrawable(drawable);

        easyWayLocation = new EasyWayLocation(this, false, this);
        // Every role-dependent branch in this class reads this value.
        role = PowerPreference.getDefaultFile().getString("role");
        // Drivers get a settings icon in the home slot; tapping it opens SettingActivity.
        if (role.equals("Bus Driver")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_settings_24);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Initial break display comes from the stored flag. MobileDeviceDetails may turn the views
        // on later when the server reports an active break.
        if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
            tvBreak.setVisibility(View.VISIBLE);
            chronometer.setVisibility(View.VISIBLE);
        } else {
            tvBreak.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
        }
        // Each label must match a string tested in onClick, ignoring case, or its tile does
        // nothing. With two columns, the six labels in each branch fill three rows. Only drivers
        // also get the mode radio group and the broadcast button.
        if (role.equals("Bus Driver")) {
            radioGroup.setVisibility(View.VISIBLE);
            lis.add("Route");
            lis.add("Report");
            lis.add("Issues");
            lis.add("History");


            lis.add("Fuel");
            lis.add("Help");


            showDialogForOverLayPermission();


            floatingActionButton.setVisibility(View.VISIBLE);
        } else if (role.equals("Admin")) {
            lis.add("Map Trax");
            lis.add("Student List");
            lis.add("Notifications");
            lis.add("Help");
            lis.add("About");
            lis.add("Settings");
        } else if (role.equalsIgnoreCase("Teacher")) {
            lis.add("Classroom");
            lis.add("Report");
            lis.add("Notifications");
            lis.add("Records Manager");
            lis.add("Settings");
            lis.add("Help");

        }


        // Shows the "no location" banner for drivers whose GPS provider is off.
        statusCheck();

        // Stores the chosen mode as "automaticfeature": RFID saves false and QR saves true.
        // onResume reads it with a default of true, so QR is checked until a choice is made.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_rfid) {
                    PowerPreference.getDefaultFile().putBoolean("automaticfeature", false);
                } else if (checkedId == R.id.radio_qr) {
                    PowerPreference.getDefaultFile().putBoolean("automaticfeature", true);
                }
            }
        });
        // Example: a 1920 px screen with a 168 px action bar, where 160dp converts to 480 px,
        // gives the adapter 1920 − 168 − 480 = 1272 px for the tiles. The same formula is repeated
        // wherever the adapter is rebuilt.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        adapter = new HomepageAdapter(lis, this, getApplicationContext(), (int) (height - getActionBarHeight() - CommonUtilities.convertDpToPixel(160, getApplicationContext())));
        // Two columns; the grid rebuilds in the count callbacks use the same value.
        int len = 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), len);

        homePageRecycler.setLayoutManager(gridLayoutManager);
        homePageRecycler.setItemAnimator(new DefaultItemAnimator());
        homePageRecycler.setAdapter(adapter);

        try {
            try {
                // Asks for fine location only when it is not already granted. The result is
                // handled in onRequestPermissionsResult, which starts LocationUpdateService.
                if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{mPermission},
                            REQUEST_CODE_PERMISSION);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();

            }
        } finally {
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), BroadcastActivity.class));
            }
        });

        // Tapping the "no location" banner opens the system location settings so GPS can be
        // switched on.
        tvNoLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), StudentsActivity.class));
            }
        });
        // The map section goes through the same GPS gate as the Route tile. Non-drivers always
        // pass the gate.
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusCheckBoolean()) {
                    checkSavedTrip();
                } else {
                    buildAlertMessageNoGps();
                }
            }
        });
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SensThysConnectionActivity.class));

            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), HelpActivity.class));
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            }
        });

        ((NovoTraxApplication) getApplication()).sendfcmToken(FirebaseInstanceId.getInstance().getToken());
        // These four calls run in parallel with no ordering between them. Each one writes its own
        // preference keys, and two of them can rebuild the grid.
        getUserInfo();
        MobileDeviceDetails();
        gethelplist();
        getReminderCount();
    }

    /**
     * Fetches the profile with the stored token and caches the decrypted names, phone number and
     * email in preferences. A 401 or 403 reply triggers tokenExpired, but the method keeps going.
     * The failed reply then has no usable body, so the "Couldn't work" toast also shows.
     */
    private void getUserInfo() {
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        Call<GetUserInfoModelclass> call = apiService.getUserInfo(PowerPreference.getDefaultFile().getString("token"));

        call.enqueue(new Callback<GetUserInfoModelclass>() {
            @Override
            public void onResponse(Call<GetUserInfoModelclass> call, Response<GetUserInfoModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                GetUserInfoModelclass getUserInfoModelclass = response.body();
                Log.d("TAG", "onResponse: getUserInfoModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                if (response.code() == 200 && getUserInfoModelclass != null) {

                    try {
                        // Each field is decrypted in its own try block, so one bad value does not
                        // stop the rest from being stored.
                        PowerPreference.getDefaultFile().putString("userfname", aesCrypt.decrypt(getUserInfoModelclass.record.firstName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        PowerPreference.getDefaultFile().putString("userlname", aesCrypt.decrypt(getUserInfoModelclass.record.lastName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Only decrypt when the value looks Base64-encoded
                        if (Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$").matcher(getUserInfoModelclass.record.emailAddresss).find()) {
                            // The pattern accepts only lengths that are multiples of four, with at
                            // most two trailing "=". For example, "abcd" and "ab==" match, but
                            // "abc" and "ab=c" do not, so those are never decrypted here.
                            PowerPreference.getDefaultFile().putString("useremail", aesCrypt.decrypt(getUserInfoModelclass.record.emailAddresss));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    try {
                        PowerPreference.getDefaultFile().putString("usermobile", aesCrypt.decrypt(getUserInfoModelclass.record.mobileNo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Stores useremail a second time, this time without the pattern check. If
                        // this decrypt throws, whatever the earlier step stored stays.
                        PowerPreference.getDefaultFile().putString("useremail", aesCrypt.decrypt(getUserInfoModelclass.record.emailAddresss));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The image value is stored as received, without decryption. A null value
                    // leaves any previously stored image in place.
                    if (getUserInfoModelclass.record.profileImage != null) {
                        PowerPreference.getDefaultFile().putString("userimage", getUserInfoModelclass.record.profileImage);
                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Couldn't work", Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures are ignored here; the preferences keep their older values.
            @Override
            public void onFailure(Call<GetUserInfoModelclass> call, Throwable t) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        Log.d("TAG", "onClick:ViewItem ");
        Log.d("TAG", "onClick: v- " + v.getId());
        if (v.getId() == R.id.ViewItem) {
            Log.d("TAG", "onClick:ViewItem - " + R.id.ViewItem);
            String label = v.getTag(-462643401).toString();
            String id = v.getTag(-462643400).toString();
            Log.d("TAG", "onClick: in- " + id + " txt- " + label);
            // Route does not open the list directly. It goes through the GPS gate and then
            // checkSavedTrip, which may resume an active trip on the map instead.
            if (label.equalsIgnoreCase("Route")) {
                Intent in = new Intent(getApplicationContext(), RouteListActivity.class);
                if (statusCheckBoolean()) {
                    checkSavedTrip();
                } else {
                    buildAlertMessageNoGps();
                }
            } else if (label.equalsIgnoreCase("Map Trax")) {
                startActivity(new Intent(getApplicationContext(), MapTraxActivity.class));
            } else if (label.equalsIgnoreCase("Students")) {
                startActivity(new Intent(getApplicationContext(), StudentsActivity.class));
            } else if (label.equalsIgnoreCase("Notifications")) {
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
            } else if (label.equalsIgnoreCase("Settings")) {
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            } else if (label.equalsIgnoreCase("Help")) {
                startActivity(new Intent(getApplicationContext(), HelpActivity.class));
            } else if (label.equalsIgnoreCase("About")) {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            } else if (label.equalsIgnoreCase("Messaging")) {
                Intent in = new Intent(getApplicationContext(), MessagingActivity.class);
                in.putExtra("value", "Messaging");
                startActivity(in);
            } else if (label.equalsIgnoreCase("BOLO")) {
                Intent in = new Intent(getApplicationContext(), BoloActivity.class);
                in.putExtra("value", "BOLO");
                startActivity(in);
            } else if (label.equalsIgnoreCase("Emergency")) {
                startActivity(new Intent(getApplicationContext(), ManDownActivity.class));
            } else if (label.equalsIgnoreCase("SendHelp")) {
                startActivity(new Intent(getApplicationContext(), SendHelpActivity.class));
            } else if (label.equalsIgnoreCase("SendEmail")) {
                Intent in = new Intent(getApplicationContext(), BoloActivity.class);
                in.putExtra("value", "Send Email");
                startActivity(in);
            } else if (label.equalsIgnoreCase("Break")) {
                startActivity(new Intent(getApplicationContext(), BreakActivity.class));
            } else if (label.equalsIgnoreCase("Fuel")) {
                startActivity(new Intent(getApplicationContext(), FuelActivity.class));
            } else if (label.equalsIgnoreCase("Issues")) {

                // "isFreeVersion" defaults to true, so premium screens stay behind the upgrade
                // screen until the flag is stored as false. Reminder and Report use the same rule.
                if (!PowerPreference.getDefaultFile().getBoolean("isFreeVersion", true)) {
                    startActivity(new Intent(getApplicationContext(), IssueManagerActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), UpgradeToPremiumActivity.class));
                }
            } else if (label.equalsIgnoreCase("Student List")) {
                startActivity(new Intent(getApplicationContext(), AdminStudentListActivity.class));
            } else if (label.equalsIgnoreCase("Reminder")) {
                if (!PowerPreference.getDefaultFile().getBoolean("isFreeVersion", true)) {
                    startActivity(new Intent(getApplicationContext(), ReminderActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), UpgradeToPremiumActivity.class));
                }
            } else if (label.equalsIgnoreCase("Report")) {
                if (!PowerPreference.getDefaultFile().getBoolean("isFreeVersion", true)) {
                    startActivity(new Intent(getApplicationContext(), FleetManagementActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), UpgradeToPremiumActivity.class));
                }
            } else if (label.equalsIgnoreCase("History")) {
                startActivity(new Intent(getApplicationContext(), TripHistoryActivity.class));
            } else if (label.equalsIgnoreCase("Classroom")) {
                startActivity(new Intent(getApplicationContext(), ActivityTeacher.class));
            }
        }
    }

    /**
     * Fetches the device record and copies its settings into preferences, including the stored
     * "onBreak" flag that the lifecycle methods read. The body is read only on a 200 reply.
     */
    private void MobileDeviceDetails() {
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        Call<GetMobileDeviceDetailModelclass> call = apiService.getMobileDeviceDetail(PowerPreference.getDefaultFile().getString("token"));

        call.enqueue(new Callback<GetMobileDeviceDetailModelclass>() {
            @Override
            public void onResponse(Call<GetMobileDeviceDetailModelclass> call, Response<GetMobileDeviceDetailModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                if (response.code() == 200) {
                    GetMobileDeviceDetailModelclass getMobileDeviceDetailModelclass = response.body();
                    Log.d("TAG", "onResponse: getMobileDeviceDetailModelclass status- " + getMobileDeviceDetailModelclass.status);
                    PowerPreference.getDefaultFile().putString("calid", getMobileDeviceDetailModelclass.calAmpUserName);
                    PowerPreference.getDefaultFile().putString("calpass", getMobileDeviceDetailModelclass.calAmpPassword);
                    PowerPreference.getDefaultFile().putInt("mobileDeviceID", getMobileDeviceDetailModelclass.mobileDeviceID);
                    PowerPreference.getDefaultFile().putInt("transporterID", getMobileDeviceDetailModelclass.transporterID);
                    // These keys are overwritten on every successful reply, so server values
                    // replace any local changes.
                    PowerPreference.getDefaultFile().putBoolean("status", getMobileDeviceDetailModelclass.status);
                    PowerPreference.getDefaultFile().putBoolean("onBreak", getMobileDeviceDetailModelclass.onBreak);
                    PowerPreference.getDefaultFile().putString("msg", getMobileDeviceDetailModelclass.msg);
                    PowerPreference.getDefaultFile().putInt("zoomLevel", getMobileDeviceDetailModelclass.zoomLevel);
                    PowerPreference.getDefaultFile().putBoolean("allowSendMsgToDriver", getMobileDeviceDetailModelclass.allowSendMsgToDriver);
                    PowerPreference.getDefaultFile().putInt("pingTime", getMobileDeviceDetailModelclass.pingTime);

                    // When the server reports a break, its start time and record id are stored and
                    // the timer starts. A reply without a break does not hide the views here; the
                    // next onResume hides them, because the stored flag is now false.
                    if (getMobileDeviceDetailModelclass.onBreak) {
                        PowerPreference.getDefaultFile().putString("breakStartTime", getMobileDeviceDetailModelclass.breakStartTime.toString());
                        PowerPreference.getDefaultFile().putInt("breakRecordID", getMobileDeviceDetailModelclass.breakRecordID);

                        tvBreak.setVisibility(View.VISIBLE);
                        chronometer.setVisibility(View.VISIBLE);

                        startTimer();
                    }


                }
            }

            @Override
            public void onFailure(Call<GetMobileDeviceDetailModelclass> call, Throwable t) {
            }
        });

    }

    /**
     * Rebuilds the break stopwatch from the stored start time, so it survives restarts. Example: a
     * break that began 1 h 2 min 5 s ago gives a difference of 3,725,000 ms, which splits into 0
     * days, 1 hour, 2 minutes and 5 seconds. The chronometer base is then set 3,725,000 ms back,
     * and it shows 1:02:05. If either parse fails, the timer is simply not started.
     */
    private void startTimer() {
        // Both ends are formatted to whole seconds in UTC, the zone of the server's breakStartTime,
        // before being compared, so milliseconds never affect the difference.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateNow = simpleDateFormat.format(Calendar.getInstance().getTime());
        // Replacing "T" with a space makes the server value fit the "yyyy-MM-dd HH:mm:ss" pattern
        // above.
        String breakStartTime = PowerPreference.getDefaultFile().getString("breakStartTime").replace("T", " ");
        // The stored value must contain a "." because everything from the first "." on is cut off;
        // 'T' has already become a space, so "T10:20:30.123" turns into " 10:20:30". A value
        // without a "." is used whole.
        int dotIndex = breakStartTime.indexOf(".");
        String formattedBreakStartTime = dotIndex >= 0 ? breakStartTime.substring(0, dotIndex) : breakStartTime;

        Log.d("TAG", "onCreate:simpleDateFormatbreakStartTime1 " + formattedBreakStartTime + "----");
        Date startDate;

        try {

            startDate = simpleDateFormat.parse(formattedBreakStartTime);
            Date endDate = simpleDateFormat.parse(dateNow);
            Log.d("TAG", "onCreate:simpleDateFormat1 " + startDate + "----" + endDate);
            long difference = endDate.getTime() - startDate.getTime();

            // Each step divides out one unit and keeps the remainder. Example: 90,061,000 ms gives
            // 1 day, then 3,661,000 ms left, which is 1 hour, 1 minute and 1 second.
            long daysBetween = (difference / (1000 * 60 * 60 * 24));
            difference = difference % (1000 * 60 * 60 * 24);

            long hours = difference / (1000 * 60 * 60);
            difference = difference % (1000 * 60 * 60);

            long minutes = difference / (1000 * 60);
            difference = difference % (1000 * 60);

            long seconds = difference / (1000);

            // The break label is hidden while the break is shorter than one full day and shown
            // once it reaches a day. This overrides the visibility the caller just set.
            if (daysBetween <= 0) {
                tvBreak.setVisibility(View.GONE);
            } else {
                tvBreak.setVisibility(View.VISIBLE);
            }

            Log.d("TAG", "onCreate:simpleDateFormatDays1 " + daysBetween + " Day" + hours + " Hr " + minutes + " min" + seconds + "  secounds");

            // Elapsed break time within the current day, in milliseconds
            long elapsedMillis = (hours * 60 * 60 * 1000) + (minutes * 60 * 1000) + (seconds * 1000);
            // Whole days are left out of the elapsed time. A break of 1 day and 3 hours therefore
            // shows 3:00:00.
            chronometer.setBase(SystemClock.elapsedRealtime() - elapsedMillis);
            chronometer.start();


        } catch (ParseException e) {

        }
    }

    /**
     * Runs on every return to the screen. It refreshes the notification badge, syncs the radio
     * group with the stored mode, restarts the break timer from the stored start time, and updates
     * the driver's GPS banner. The superclass call comes last.
     */
    @Override
    protected void onResume() {
        getNotificationCount();
        if (PowerPreference.getDefaultFile().getBoolean("automaticfeature", true)) {
            radioGroup.check(R.id.radio_qr);
        } else {
            radioGroup.check(R.id.radio_rfid);
        }

        if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
            tvBreak.setVisibility(View.VISIBLE);

            startTimer();


            chronometer.setVisibility(View.VISIBLE);
        } else {
            tvBreak.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
        }

        if (role.equals("Bus Driver")) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                tvNoLocation.setVisibility(View.VISIBLE);
            } else {
                tvNoLocation.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    /**
     * Applies the same break and GPS refresh when the screen loses focus, so the views are current
     * when it comes back.
     */
    @Override
    protected void onPause() {
        if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
            tvBreak.setVisibility(View.VISIBLE);

            startTimer();


            chronometer.setVisibility(View.VISIBLE);
        } else {
            tvBreak.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
        }
        if (role.equals("Bus Driver")) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                tvNoLocation.setVisibility(View.VISIBLE);
            } else {
                tvNoLocation.setVisibility(View.GONE);
            }
        }
        super.onPause();
    }

    /**
     * Each return from the stopped state restarts LocationUpdateService and re-evaluates the break
     * views.
     */
    @Override
    protected void onRestart() {
        Intent intent = new Intent(this, LocationUpdateService.class);
        startService(intent);

        if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
            tvBreak.setVisibility(View.VISIBLE);

            startTimer();

            chronometer.setVisibility(View.VISIBLE);
        } else {
            tvBreak.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
        }

        super.onRestart();
    }

    /**
     * Starts LocationUpdateService for this request code without checking grantResults, so it
     * starts whether or not the permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("TAG", "onActivityResult: " + requestCode + " " + permissions);

        if (requestCode == REQUEST_CODE_PERMISSION) {
            Intent intent = new Intent(this, LocationUpdateService.class);
            startService(intent);
        }

    }

    /**
     * Only drivers get the menu. Returning false for the other roles means no options menu is
     * shown for them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (role.equals("Bus Driver")) {
            getMenuInflater().inflate(R.menu.main_menu, menu);
            menuItemMenuNotification = menu.findItem(R.id.action_notification);
            // The badge is drawn from the current notifiCount. getNotificationCount redraws it
            // later when a non-zero count arrives.
            menuItemMenuNotification.setIcon(buildCounterDrawable(notifiCount, R.drawable.ic_baseline_notifications_24));

            menu.findItem(R.id.action_angellist).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_angellist).colorRes(R.color.white).actionBarSize());

            // A custom action view receives the taps itself, so this item never reaches
            // onOptionsItemSelected through the view. That is why the click listener below repeats
            // the same intent as the action_angellist case.
            MenuItem angel = menu.findItem(R.id.action_angellist);

            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(new IconDrawable(this, FontAwesomeIcons.fa_angellist).colorRes(R.color.white).actionBarSize());
            angel.setActionView(imageView);

            // The icon blinks: 200 ms fades, repeated 5 times and reversing each time, give 6
            // passes in 1.2 s. The sixth pass fades in, so the icon ends fully visible.
            Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            animation.setDuration(200);
            animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            animation.setRepeatCount(5);
            animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
            angel.getActionView().startAnimation(animation);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
                    in.putExtra("title", getString(R.string.opportunity));
                    in.putExtra("link", getString(R.string.opportunity_link));
                    startActivity(in);

                }
            });

            final MenuItem adText = menu.findItem(R.id.action_ad);
            FontDrawable adStore = new FontDrawable(this, R.string.fa_ad_solid, true, false);
            adStore.setTextSize(25);
            adStore.setTextColor(getResources().getColor(R.color.white));

            Log.e("TAG", "list>>>>>: " + PowerPreference.getFileByName("ad").getString("list"));
            // The ad item is shown only when the "ad" file's "list" value is neither null nor the
            // text "null", ignoring case.
            if (!(PowerPreference.getFileByName("ad").getString("list") == null || PowerPreference.getFileByName("ad").getString("list").equalsIgnoreCase("null"))) {
                adText.setVisible(true);
                adText.setIcon(adStore);

            } else {
                adText.setVisible(false);

            }


            return true;
        }

        return false;
    }


    /**
     * Returning true consumes the tap. The angellist case breaks instead, so its result comes from
     * the superclass call after the switch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            case R.id.action_notification:
                // The badge and the stored count are both reset to 0 before the notification list
                // opens, treating the notifications as seen.
                menuItemMenuNotification.setIcon(buildCounterDrawable(0, R.drawable.ic_baseline_notifications_24));
                PowerPreference.getDefaultFile().setInt("notificationcount", 0);
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
                return true;

            case R.id.action_angellist:
                Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
                in.putExtra("title", getString(R.string.opportunity));
                in.putExtra("link", getString(R.string.opportunity_link));
                startActivity(in);
                break;

            case R.id.action_ad:
                startActivity(new Intent(this, AddScreenActivity.class).putExtra("type", "home"));

                return true;
            case R.id.action_reminder:
                // Uses the same premium gate as the Reminder tile; the default of true sends free
                // users to the upgrade screen.
                if (!PowerPreference.getDefaultFile().getBoolean("isFreeVersion", true)) {
                    startActivity(new Intent(getApplicationContext(), ReminderActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), UpgradeToPremiumActivity.class));
                }
                return true;

            case R.id.action_sanitize:
                startActivity(new Intent(getApplicationContext(), SanitizationHistoryActivity.class));
                return true;
            case android.R.id.home:
                // Teachers get no action from the home slot, but the tap is still consumed.
                if (role.equalsIgnoreCase("Teacher")) {

                } else {
                    startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                }
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads the help categories for the stored role and keeps the id of the "Create Issue"
     * category under "issueiddd". If several entries match, the last one wins. If none match, any
     * earlier value stays.
     */
    private void gethelplist() {

        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        Call<GetHelpMessageCategoryListModelclass> call = apiService.getHelpMessageCategoryList(PowerPreference.getDefaultFile().getString("token"), PowerPreference.getDefaultFile().getString("role"));

        call.enqueue(new Callback<GetHelpMessageCategoryListModelclass>() {
            @Override
            public void onResponse(Call<GetHelpMessageCategoryListModelclass> call, Response<GetHelpMessageCategoryListModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                GetHelpMessageCategoryListModelclass getHelpMessageCategoryListModelclass = response.body();
                Log.d("TAG", "onResponse: getHelpMessageCategoryListModelclass status- " + new Gson().toJson(getHelpMessageCategoryListModelclass) + "   --code-" + response.code() + " role-" + PowerPreference.getDefaultFile().getString("role"));

                if (getHelpMessageCategoryListModelclass != null && !getHelpMessageCategoryListModelclass.record.isEmpty()) {


                    for (GetHelpMessageCategoryListModelclass.Record item : getHelpMessageCategoryListModelclass.record) {
                        // The match on the description is exact and case-sensitive.
                        if (item.helpCategoryDesc.equals("Create Issue")) {
                            Log.d("Location_Sample_Logs", "onResponse: pKHelpCategoryID-" + item.pKHelpCategoryID);
                            PowerPreference.getDefaultFile().setInt("issueiddd", item.pKHelpCategoryID);

                        }
                    }


                }


            }

            @Override
            public void onFailure(Call<GetHelpMessageCategoryListModelclass> call, Throwable t) {
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
            }
        });
    }

    /**
     * Asks for the "Notification" count, which the server returns in the recordID field. The count
     * is stored only when status is true.
     */
    private void getNotificationCount() {
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        Call<SaveRadiusModelclass> call = apiService.getNotificationCount(PowerPreference.getDefaultFile().getString("token"), "Notification");

        call.enqueue(new Callback<SaveRadiusModelclass>() {
            @Override
            public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                SaveRadiusModelclass mNearByLandBasicModelclass = response.body();
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                if (mNearByLandBasicModelclass != null) {
                    Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                    if (mNearByLandBasicModelclass.status) {
                        PowerPreference.getDefaultFile().setInt("notificationcount", mNearByLandBasicModelclass.recordID);
                        // Drivers redraw the badge only for a non-zero count, so a 0 leaves the
                        // current icon unchanged. Admins get a fresh adapter over the same labels.
                        if (role.equals("Bus Driver")) {
                            notifiCount = mNearByLandBasicModelclass.recordID;
                            Log.d("Location_Sample_Logs", "onResponse:notifiCount " + notifiCount);
                            if (notifiCount != 0) {
                                menuItemMenuNotification.setIcon(buildCounterDrawable(notifiCount, R.drawable.ic_baseline_notifications_24));
                            }
                        } else if (role.equals("Admin")) {
                            // Detaching the old adapter first makes the recycler drop its views
                            // before the new adapter and layout manager are attached.
                            homePageRecycler.setAdapter(null);

                            adapter = new HomepageAdapter(lis, HomeActivity.this, getApplicationContext(), (int) (height - getActionBarHeight() - CommonUtilities.convertDpToPixel(160, getApplicationContext())));
                            int len = 2;

                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), len);

                            homePageRecycler.setLayoutManager(gridLayoutManager);
                            homePageRecycler.setItemAnimator(new DefaultItemAnimator());
                            homePageRecycler.setAdapter(adapter);
                        }


                    }

                }


            }

            @Override
            public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
            }
        });
    }

    /**
     * Asks for the "Reminder" count from the same endpoint and stores it as "remindercount" only
     * when status is true. The grid is rebuilt on every reply, including error replies, but not on
     * failure.
     */
    private void getReminderCount() {
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        Call<SaveRadiusModelclass> call = apiService.getNotificationCount(PowerPreference.getDefaultFile().getString("token"), "Reminder");

        call.enqueue(new Callback<SaveRadiusModelclass>() {
            @Override
            public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }

                SaveRadiusModelclass saveRadiusModelclass = response.body();
                if (saveRadiusModelclass != null && saveRadiusModelclass.status) {
                    PowerPreference.getDefaultFile().setInt("remindercount", saveRadiusModelclass.recordID);
                }

                // The rebuild uses the same height formula and two columns as onCreate, so the
                // tiles keep their size.
                homePageRecycler.setAdapter(null);

                adapter = new HomepageAdapter(lis, HomeActivity.this, getApplicationContext(), (int) (height - getActionBarHeight() - CommonUtilities.convertDpToPixel(160, getApplicationContext())));
                int len = 2;

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), len);

                homePageRecycler.setLayoutManager(gridLayoutManager);
                homePageRecycler.setItemAnimator(new DefaultItemAnimator());
                homePageRecycler.setAdapter(adapter);


            }

            @Override
            public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
            }
        });
    }


    /**
     * Only drivers see the banner. It follows whether the GPS provider is enabled and is never
     * changed for other roles.
     */
    public void statusCheck() {
        if (role.equals("Bus Driver")) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                tvNoLocation.setVisibility(View.VISIBLE);
            } else {
                tvNoLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog can only be closed through its buttons. "Yes" opens the location settings; "No"
     * shows the banner so the missing GPS stays visible.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        tvNoLocation.setVisibility(View.VISIBLE);
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * A stored "SelectedRoute" of -1, the default when none is saved, means no trip to resume, so
     * the route list opens directly. Otherwise the server decides whether the saved trip is still
     * running.
     */
    private void checkSavedTrip() {
        if (PowerPreference.getDefaultFile().getInt("SelectedRoute", -1) != -1) {
            mDialog.show();
            ifTripActiveCheck();
        } else {
            startActivity(new Intent(getApplicationContext(), RouteListActivity.class));
        }
    }

    /**
     * The reply's record field holds the trip-active flag. A null body, such as on an error reply,
     * counts as inactive. Inactive clears the saved route, turns tag reporting off and resets the
     * trip helper before opening the route list. Active turns reporting on, starts the location
     * service, and opens the map for the saved route.
     */
    private void ifTripActiveCheck() {

        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        Call<BasicModelclass> call = apiService.getTripStatus(PowerPreference.getDefaultFile().getString("token"), PowerPreference.getDefaultFile().getInt("SelectedRoute"));

        call.enqueue(new Callback<BasicModelclass>() {
            @Override
            public void onResponse(Call<BasicModelclass> call, Response<BasicModelclass> response) {
                // The dialog is dismissed first in both callbacks, so it never stays up after a
                // reply or a failure.
                mDialog.dismiss();
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }

                BasicModelclass basicModelclass = response.body();
                Log.d("TAG", "onResponse: ugvjsgjgvjgv status- " + new Gson().toJson(basicModelclass) + "   --code-" + response.code());

                boolean status = false;

                if (basicModelclass != null) {
                    status = basicModelclass.record;
                }
                if (!status) {


                    PowerPreference.getDefaultFile().remove("SelectedRoute");
                    SensThysReader.getInstance(HomeActivity.this).setTagReportingOn(false);
                    TripUpdateHelper.reSetInstance();
                    startActivity(new Intent(getApplicationContext(), RouteListActivity.class));

                } else {

                    Intent in = new Intent(getApplicationContext(), MapsActivity.class);
                    in.putExtra("route", PowerPreference.getDefaultFile().getInt("SelectedRoute"));

                    SensThysReader.getInstance(HomeActivity.this).setTagReportingOn(true);
                    Intent intent = new Intent(getApplicationContext(), LocationUpdateService.class);
                    startService(intent);

                    startActivity(in);
                }

            }

            @Override
            public void onFailure(Call<BasicModelclass> call, Throwable t) {
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error5 " + t, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Non-drivers always pass. For drivers the result is whether the GPS provider is currently
     * enabled.
     */
    public boolean statusCheckBoolean() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (role.equals("Bus Driver")) {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return true;
    }


    /**
     * getHeight returns 0 before the first layout, which is the case when onCreate calls this. The
     * method then falls back to the theme's action bar size attribute and returns 0 if that cannot
     * be resolved.
     */
    private int getActionBarHeight() {
        int actionBarHeight = getSupportActionBar().getHeight();
        if (actionBarHeight != 0)
            return actionBarHeight;
        final TypedValue tv = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    private void showDialogForOverLayPermission() {
    }

    /**
     * Builds the badge icon by inflating a small layout, measuring it with no constraints, laying
     * it out at its own size, and copying its drawing cache into a bitmap. A count of 0 hides the
     * number and its panel. Counts 1 to 8 show the digit, and 9 or more show "9+", so 12 becomes
     * "9+".
     */
    private Drawable buildCounterDrawable(int count, int backgroundImageId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.custom_notification_count, null);
        view.setBackgroundResource(backgroundImageId);
        TextView textView = (TextView) view.findViewById(R.id.count);
        View view1 = (View) view.findViewById(R.id.counterValuePanel);
        if (count == 0) {


            textView.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (count >= 9) {
                textView.setText("9+");
            } else {
                textView.setText("" + count);
            }
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The cache is copied into a new bitmap before caching is turned off, because turning it
        // off discards the cached image.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), bitmap);
    }


    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity, so back leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
        finish();
        super.onBackPressed();
    }

    /**
     * The dialog can only be closed through its buttons. "Yes" opens the update link. "No" closes
     * the screen when the update is required and otherwise just dismisses the dialog.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl, final boolean keyUpdateRequired) {

        new android.app.AlertDialog.Builder(this)
                .setTitle("New version available")
                .setCancelable(false)
                .setMessage("Please, update app to new version to continue .")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (keyUpdateRequired) {
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK starts the link handler in its own task, and finishAffinity then
     * closes this app's activities behind it.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Left empty: this screen checks GPS state through LocationManager in statusCheck and the
     * lifecycle methods instead.
     */
    @Override
    public void currentLocation(Location location) {

    }

    @Override
    public void locationCancelled() {

    }

    @Override
    public void locationOn() {

    }
}
