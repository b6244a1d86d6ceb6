/*
 * Records a vehicle sanitization entry: the screen fills in the current date and time, lets the
 * user change them with pickers, and on Add sends the entered name, the chosen moment and the
 * device location to the server. Location fixes arrive through the Listener callbacks and are kept
 * in three string fields that the post reads later, so the coordinates sent are whatever fix came
 * last. The request runs asynchronously behind a progress dialog the user can't cancel, and the
 * screen closes after most responses and after a network failure.
 */
package com.dornevo.EduTrax.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.StatusModelclass;
import com.preference.PowerPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleSanitizationActivity extends AppCompatActivity implements Listener {
    /**
     * Progress dialog shown while the request is in flight; the callbacks dismiss it, and
     * onDestroy dismisses it again.
     */
    SimpleArcDialog mDialog;
    Button addButton;
    TextInputEditText sanitization;
    TextView date, time;
    EasyWayLocation easyWayLocation;
    /**
     * Latest location as text, written by currentLocation; they stay null until the first fix, and
     * Gson writes a null String property as JSON null.
     */
    String altitude, latitude, longitude;
    /**
     * Starting values for the date picker, read again from the clock on every tap of the date
     * field.
     */
    Integer mYear, mMonth, mDay;
    /**
     * Seconds of the moment the screen opened, zero-padded to two digits.
     */
    String Sec;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme; this setting applies to the whole process, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_vehicle_sanitization);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        easyWayLocation = new EasyWayLocation(VehicleSanitizationActivity.this, false, this);

        addButton = findViewById(R.id.addButton);
        sanitization = findViewById(R.id.sanitization);
        date = findViewById(R.id.date);
        time = findViewById(R.id.time);
        // Neither an outside touch nor back can close it, so the user can't dismiss it while the
        // request runs.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Fills in today's date in the same yyyy-MM-dd shape the picker writes back.
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
        String today = d.format(new Date());
        date.setText(today);
        date.setOnClickListener(view -> {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(VehicleSanitizationActivity.this,
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        String dd = String.valueOf(dayOfMonth);
                        if (dd.length() == 1) {
                            dd = "0" + dd;
                        }
                        // Calendar months are zero-based, so month index 2 becomes "3" and then
                        // "03", and day 5 becomes "05".
                        String mm = String.valueOf(monthOfYear + 1);
                        if (mm.length() == 1) {
                            mm = "0" + mm;
                        }
                        date.setText(year + "-" + mm + "-" + dd);
                    }, mYear, mMonth, mDay);
            // Days after today can't be picked.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();

        });

        // Values below 10 get a leading zero, so hour 9, minute 7 and second 3 give "09:07:03".
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        String min = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
        Sec = String.valueOf(Calendar.getInstance().get(Calendar.SECOND));
        if (Integer.parseInt(hour) < 10) {
            hour = "0" + hour;
        }
        if (Integer.parseInt(min) < 10) {
            min = "0" + min;
        }

        if (Integer.parseInt(Sec) < 10) {
            Sec = "0" + Sec;
        }
        time.setText(hour + ":" + min + ":" + Sec);
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);


                TimePickerDialog timePickerDialog = new TimePickerDialog(VehicleSanitizationActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                String hour = String.valueOf(hourOfDay);
                                if (Integer.parseInt(hour) < 10) {
                                    hour = ("0" + hour);
                                }
                                String min2 = String.valueOf(minute);
                                if (Integer.parseInt(min2) < 10) {
                                    min2 = ("0" + min2);
                                }


                                // The picker gives no seconds, so a picked time always ends in
                                // ":00".
                                time.setText(hour + ":" + min2 + ":" + "00");
                            }
                        }, mHour, mMinute, true);
                timePickerDialog.setTitle("Select Time");

                String formatDay = date.getText().toString();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Log.d("TAG", "onBindViewHolder: format- " + simpleDateFormat);

                timePickerDialog.show();
            }
        });


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed, so one made only of spaces counts as empty and is flagged
                // on the field.
                String name = sanitization.getText().toString().trim();
                if (name.equals("")) {
                    sanitization.setError("Enter Person Name");
                    return;
                }
                // Joins the two fields into "yyyy-MM-dd HH:mm:ss" text and hands it to DateHelper,
                // which turns it into a Date and then into the string the server receives.
                Date dates = DateHelper.localstringToLocalDate(date.getText().toString().trim() + " " + time.getText().toString().trim());
                Log.d("Location_Sample_Logs", "onClick:localstringToLocalDate " + dates.toString());
                String serverDate = DateHelper.toServerDateString(dates);
                Log.d("Location_Sample_Logs", "onClick:localstringToLocalDate timec-" + serverDate);

                // An empty converted string stops here, with no request and no message.
                if (serverDate.equals("")) {
                    return;
                } else {
                    postVehicleSanitization(serverDate, name);


                }

            }
        });
    }

    /**
     * Builds the JSON body from the given time and name, the vehicleID kept in the default
     * preference file and the stored location strings, then posts it with the saved token.
     */
    private void postVehicleSanitization(String timec, String name) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dateOfSanitization",timec);
        jsonObject.addProperty("vehicleID", PowerPreference.getDefaultFile().getInt("vehicleID"));// vehicleID
        jsonObject.addProperty("sanitizationBy",name);

        jsonObject.addProperty("longitude", longitude);
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("altitude", altitude);
        Log.d("Location_Sample_Logs", "postVehicleSanitization: "+jsonObject.toString());
        mDialog.show();
        Call<StatusModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).postVehicleSanitization(PowerPreference.getDefaultFile().getString("token"), jsonObject);
        call.enqueue(new Callback<StatusModelclass>() {
            @Override
            public void onResponse(Call<StatusModelclass> call, Response<StatusModelclass> response) {
                // A 401 or 403 is reported to the application object, but the body is still
                // handled below.
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication novoTraxApplication = ((NovoTraxApplication) getApplication());
                    novoTraxApplication.tokenExpired();
                }

                StatusModelclass status = response.body();
                Log.d("Location_Sample_Logs", "postVehicleSanitization: "+new Gson().toJson(response.body()));

                Log.d("qwerty", "onResponse: postBusStopReached statuss- " + new Gson().toJson(response.body()) + "   --code-" + response.code() + "---" + response.message());
                // A missing body shows the retry message and keeps the screen open. Otherwise
                // the dialog closes and the screen closes.
                if (status == null) {
                    Toast.makeText(VehicleSanitizationActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                    mDialog.dismiss();
                    return;
                }
                // A false status closes the screen with no message; a NullPointerException while
                // reading the status shows the time hint before the screen closes.
                try {
                    if (status.status) {
                        Toast.makeText(getApplicationContext(), " Added Successully", Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(VehicleSanitizationActivity.this, "Please Enter Correct Time", Toast.LENGTH_SHORT).show();
                }
                mDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(Call<StatusModelclass> call, Throwable t) {
                Log.d("Location_Sample_Logs", "onFailure: "+t);
                // On a network failure the screen closes with no message, only a log entry.
                finish();
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 is passed to the location helper; other results get just the default
        // handling above.
        if (requestCode == 5) {
            easyWayLocation.onActivityResult(resultCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the screen is in the foreground, because onPause ends
        // them.
        easyWayLocation.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyWayLocation.endUpdates();
    }

    @Override
    public void currentLocation(Location location) {
        // Each fix overwrites all three values, so a post always uses the most recent one.
        altitude = String.valueOf(location.getAltitude());
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }


    @Override
    public void locationCancelled() {

    }

    @Override
    public void locationOn() {

    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog from outliving the activity window.
        mDialog.dismiss();
        super.onDestroy();
    }
}
