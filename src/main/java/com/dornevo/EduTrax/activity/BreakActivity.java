/*
 * Starts and ends a break on the server and shows how long the current break has run. Whether a
 * break is running is kept in the preferences under onBreak, together with breakRecordID and
 * breakStartTime. The button calls postBreakStart or postBreakEnd depending on that flag, and each
 * call's success updates the flag. startTimer reads breakStartTime back to set the chronometer,
 * and onCreate and the lifecycle methods call it whenever the flag says a break is running. The
 * display therefore follows the stored start time rather than how long the screen has been open.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.StartBreakModelclass;
import com.preference.PowerPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BreakActivity extends AppCompatActivity {
    Button send;
    EditText desc;
    TextView tvBreak;
    Chronometer chronometer;
    SimpleArcDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme as the app-wide default before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.activity_break);
        ActionBar actionBar = getSupportActionBar();
        // Assumes the theme provides an action bar, since getSupportActionBar is used without a
        // null check.
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        // The user cannot dismiss the progress dialog; only the request callbacks hide it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        chronometer = findViewById(R.id.simpleChronometer);// initiate a chronometer
        tvBreak = findViewById(R.id.tvBreak);
        desc = findViewById(R.id.desc);
        send = findViewById(R.id.send);

        // The stored flag alone decides the starting state, so a break started earlier keeps
        // counting when this screen is opened again.
        if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
            tvBreak.setVisibility(View.VISIBLE);
            chronometer.setVisibility(View.VISIBLE);
            startTimer();
            send.setText(R.string.end_break);
        } else {
            chronometer.setVisibility(View.GONE);
            tvBreak.setVisibility(View.GONE);
            send.setText(R.string.start_break);
        }

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String description = desc.getText().toString();
                // An empty description sends nothing. Any other text ends the break if one is
                // running, and otherwise starts one.
                if (description.equals("")) {
                    Toast.makeText(BreakActivity.this, "Please Enter Descrption", Toast.LENGTH_SHORT).show();
                } else {
                    if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
                        postBreakEnd(description);
                    } else {
                        postBreakStart(description);
                    }

                }
            }
        });

    }

    /**
     * Rebuilds the running break time from the stored breakStartTime. Everything from the first
     * '.', if any, is cut off. After 'T' is replaced by a space, it must match the
     * yyyy-MM-dd HH:mm:ss pattern, in UTC as the server writes it. A parse failure leaves the
     * chronometer stopped.
     */
    private void startTimer() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The current time is formatted and parsed back with the same UTC formatter, which drops
        // milliseconds, so both dates are whole seconds.
        String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        String breakStartTime = PowerPreference.getDefaultFile().getString("breakStartTime").replace("T", " ");
        int dotIndex = breakStartTime.indexOf(".");
        breakStartTime = dotIndex >= 0 ? breakStartTime.substring(0, dotIndex) : breakStartTime;
        Log.d("TAG", "onCreate:simpleDateFormatbreakStartTime " + breakStartTime + "----");
        try {
            Date date1 = simpleDateFormat.parse(breakStartTime);
            Date date2 = simpleDateFormat.parse(currentDate);

            Log.d("TAG", "onCreate:simpleDateFormat " + date1 + "----" + date2);
            // Calculate difference in milliseconds
            long difference = date2.getTime() - date1.getTime();
            // Splits the difference into days, hours, minutes and seconds: 26 h 5 min 3 s gives
            // days 1, hours 2, minutes 5 and seconds 3.
            long days = difference / (24 * 60 * 60 * 1000);
            long daysInMilli = difference % (24 * 60 * 60 * 1000);

            long hours = daysInMilli / (60 * 60 * 1000);
            long hoursInMilli = daysInMilli % (60 * 60 * 1000);

            long minutes = hoursInMilli / (60 * 1000);
            long minutesInMilli = hoursInMilli % (60 * 1000);

            long seconds = minutesInMilli / 1000;
            // Shown only for breaks of a day or more; onCreate and the lifecycle methods set it
            // visible before calling this, so this line decides its final state there.
            tvBreak.setVisibility(days > 0 ? View.VISIBLE : View.GONE);
            Log.d("TAG", "onCreate:simpleDateFormatDays " + days + " Day" + hours + " Hr " + minutes + " min" + seconds + "  secounds");
            // Whole days are left out, so the 26 h 5 min 3 s break above starts the chronometer at
            // 2 h 5 min 3 s. Hours stay below 24, so the total stays under 86,400,000 ms and fits
            // in an int.
            int time = (int) ((hours * 60 * 60 * 1000) + (minutes * 60 * 1000) + (seconds * 1000));
            // Backdating the base by the elapsed time makes the chronometer count on from that
            // amount instead of from zero.
            chronometer.setBase(SystemClock.elapsedRealtime() - time); //set the base time
            chronometer.start();
        } catch (ParseException ignored) {
        }
    }

    private void postBreakEnd(String description) {
        JsonObject jsonObject = new JsonObject();
        // teamID, transporterID and breakID come from preferences; breakID is the recordID saved
        // when the break was started.
        jsonObject.addProperty("teamID", PowerPreference.getDefaultFile().getInt("teamid"));
        jsonObject.addProperty("transporterID", PowerPreference.getDefaultFile().getInt("transporterID"));
        jsonObject.addProperty("description", description);
        jsonObject.addProperty("breakID", PowerPreference.getDefaultFile().getInt("breakRecordID"));
        Log.d("TAG", "postBreakEnd: " + PowerPreference.getDefaultFile().getInt("teamid") + "---" + PowerPreference.getDefaultFile().getInt("transporterID") + "--" + PowerPreference.getDefaultFile().getInt("breakRecordID"));
        // Blocks the screen until one of the callbacks hides the dialog.
        mDialog.show();
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        apiInterface.stopBreak(PowerPreference.getDefaultFile().getString("token"), jsonObject).enqueue(new Callback<StartBreakModelclass>() {
            @Override
            public void onResponse(Call<StartBreakModelclass> call, Response<StartBreakModelclass> response) {
                // A 401 or 403 calls the application's tokenExpired, and handling then continues
                // with the same response.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) BreakActivity.this.getApplication()).tokenExpired();
                }
                StartBreakModelclass postBreakEndModelclass = response.body();
                Log.d("TAG", "onResponse: postBreakEndModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                // Only a 200 whose body reports status true clears the flag; any other answer
                // leaves the break running.
                if (response.code() == 200 && postBreakEndModelclass.status) {
                    PowerPreference.getDefaultFile().putBoolean("onBreak", false);
                    Toast.makeText(getApplicationContext(), "Successfully Changed", Toast.LENGTH_SHORT).show();
                }
                // The UI is set from the stored flag after the response, so a rejected end request
                // keeps the end-break state.
                if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
                    tvBreak.setVisibility(View.VISIBLE);
                    send.setText(R.string.end_break);
                    chronometer.setVisibility(View.VISIBLE);
                } else {
                    tvBreak.setVisibility(View.GONE);
                    chronometer.setVisibility(View.GONE);
                    send.setText(R.string.start_break);
                }
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<StartBreakModelclass> call, Throwable t) {
                // A failed call only hides the dialog; the flag and UI stay as they were, so the
                // user can press again.
                mDialog.hide();
            }
        });
    }

    private void postBreakStart(String description) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("teamID", PowerPreference.getDefaultFile().getInt("teamid"));
        jsonObject.addProperty("transporterID", PowerPreference.getDefaultFile().getInt("transporterID"));
        jsonObject.addProperty("description", description);
        Log.d("TAG", "postBreakStartsss: " + PowerPreference.getDefaultFile().getInt("teamid") + "---" + PowerPreference.getDefaultFile().getInt("transporterID"));
        mDialog.show();
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        apiInterface.startBreak(PowerPreference.getDefaultFile().getString("token"), jsonObject).enqueue(new Callback<StartBreakModelclass>() {
            @Override
            public void onResponse(Call<StartBreakModelclass> call, Response<StartBreakModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) BreakActivity.this.getApplication()).tokenExpired();
                }
                StartBreakModelclass startBreakModelclass = response.body();
                Log.d("TAG", "onResponse: startBreakModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                // On success the flag, the server's record id and a start time are stored before
                // startTimer reads them back.
                if (response.code() == 200 && startBreakModelclass.status) {
                    PowerPreference.getDefaultFile().putBoolean("onBreak", true);
                    PowerPreference.getDefaultFile().putInt("breakRecordID", startBreakModelclass.recordID);
                    // The start time comes from the device clock and is written in UTC in a form
                    // startTimer turns back into yyyy-MM-dd HH:mm:ss by replacing the T and
                    // cutting at the dot.
                    SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    PowerPreference.getDefaultFile().putString("breakStartTime", serverFormat.format(new Date()));
                    // breakStartTime was just written, so the timer starts at about zero.
                    startTimer();
                    Toast.makeText(getApplicationContext(), "Successfully Changed", Toast.LENGTH_SHORT).show();
                }
                // Runs after startTimer, so here the stored flag, not the break length, decides
                // whether tvBreak is shown.
                if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
                    tvBreak.setVisibility(View.VISIBLE);
                    chronometer.setVisibility(View.VISIBLE);
                    send.setText(R.string.end_break);
                } else {
                    tvBreak.setVisibility(View.GONE);
                    chronometer.setVisibility(View.GONE);
                    send.setText(R.string.start_break);
                }
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<StartBreakModelclass> call, Throwable t) {
                mDialog.hide();
            }
        });
    }


    @Override
    protected void onResume() {
        // Each return to the foreground recomputes the chronometer from breakStartTime, so the
        // shown time matches the stored start after the screen was away.
        if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
            tvBreak.setVisibility(View.VISIBLE);
            startTimer();
            chronometer.setVisibility(View.VISIBLE);
        } else {
            tvBreak.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Does the same refresh as onResume while the screen is leaving the foreground.
        if (PowerPreference.getDefaultFile().getBoolean("onBreak", false)) {
            tvBreak.setVisibility(View.VISIBLE);
            startTimer();
            chronometer.setVisibility(View.VISIBLE);
        } else {
            tvBreak.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // Same refresh as onResume, run when the stopped activity starts again; onResume then
        // repeats it.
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

}
