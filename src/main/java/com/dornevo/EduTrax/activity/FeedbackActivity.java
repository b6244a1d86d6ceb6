/*
 * Collects a feedback text and an optional photo from PhotoFormActivity and posts them through
 * postFeedBack with app name and version, OS release, device model, user name and e-mail, a server
 * timestamp and the newest GPS fix. EasyWayLocation feeds latitude, longitude and altitude into
 * fields through currentLocation while the screen is resumed. sendappi reads whatever was last
 * stored, so a send before the first fix goes out without location parts. A non-cancelable arc
 * dialog covers the screen from the call until a callback closes it.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.preference.PowerPreference;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends feedback: a required description and an optional screenshot, with the app, device, user
 * and latest location details as multipart parts.
 */
public class FeedbackActivity extends PhotoFormActivity implements Listener {
    EditText desc;
    Button sendbtn, cancelbtn;
    /**
     * Shown by sendappi and closed only in the Retrofit callbacks; both cancel flags below stop a
     * back press or outside touch from removing it mid-request.
     */
    SimpleArcDialog mDialog;

    EasyWayLocation easyWayLocation;
    /**
     * Kept as strings ready for text parts; all three are null until the first fix and are always
     * set together in currentLocation.
     */
    String latitude, longitude, altitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_feedback);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        setUpPhotoViews();
        sendbtn = findViewById(R.id.send);
        desc = findViewById(R.id.desc);
        cancelbtn = findViewById(R.id.cancel);

        // Fixes arrive through currentLocation. Updates start in onResume and end in onPause.
        easyWayLocation = new EasyWayLocation(this, false, this);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String descriptionstr = desc.getText().toString().trim();
                // The text is trimmed first, so a description of only spaces is rejected as well.
                if (descriptionstr.equals("")) {
                    Toast.makeText(FeedbackActivity.this, "Please Enter Descripton", Toast.LENGTH_SHORT).show();
                } else {
                    sendappi(descriptionstr);
                }
            }
        });
    }

    /**
     * A text part, or null (which Retrofit leaves out) when there is no value.
     */
    private RequestBody textPart(String value) {
        if (value == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void sendappi(String message) {
        // Null when no photo is chosen or it cannot be read; Retrofit then leaves the image part
        // out.
        MultipartBody.Part body = imagePart("image");

        // Stays null if the package lookup fails, and textPart then drops the version part instead
        // of sending an empty one.
        String appVersion = null;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        // Example: latitude "12.97" and longitude "77.59" give "12.97,77.59"; with no fix yet this
        // is null and the combined part is dropped.
        String location = (latitude != null && longitude != null) ? latitude + "," + longitude : null;
        // trim removes the joining space when one name is empty, so "A" and "" give "A" rather
        // than "A ".
        String userName = (PowerPreference.getDefaultFile().getString("userfname") + " "
                + PowerPreference.getDefaultFile().getString("userlname")).trim();

        Log.d("TAG", "sendappi: feedback- " + appName + " " + appVersion + " " + Build.VERSION.RELEASE + " "
                + Build.MODEL + " " + location + " " + userName);

        mDialog.show();
        // The arguments are positional and must follow the parameter order of postFeedBack: the
        // token, then thirteen text parts, then the image.
        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class)
                .postFeedBack(PowerPreference.getDefaultFile().getString("token"),
                        textPart(appName),
                        textPart(appVersion),
                        textPart("Android"),
                        textPart(Build.VERSION.RELEASE),
                        textPart(Build.MODEL),
                        textPart(message),
                        textPart(location),
                        textPart(latitude),
                        textPart(longitude),
                        textPart(altitude),
                        textPart(userName),
                        textPart(PowerPreference.getDefaultFile().getString("useremail")),
                        textPart(DateHelper.toServerDateString(new Date())),
                        body)
                .enqueue(new Callback<SaveRadiusModelclass>() {
                    @Override
                    public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                        // tokenExpired is called, but the response still falls through to the
                        // generic failure toast and the dialog dismiss below.
                        if (response.code() == 401 || response.code() == 403) {
                            ((NovoTraxApplication) getApplication()).tokenExpired();
                        }
                        SaveRadiusModelclass saveRadiusModelclass = response.body();
                        Log.d("TAG", "onResponse: postFeedBack status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                        // A 200 answer with status false carries the reason in message; the form stays open
                        // for a retry. Only status true closes the screen.
                        if (response.code() == 200 && saveRadiusModelclass != null) {
                            Toast.makeText(FeedbackActivity.this, "" + saveRadiusModelclass.message, Toast.LENGTH_SHORT).show();
                            if (Boolean.TRUE.equals(saveRadiusModelclass.status)) {
                                finish();
                            }
                        } else {
                            Toast.makeText(FeedbackActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                        }
                        // Runs on every response path, including after finish, so the dialog
                        // window never outlives the screen.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                        Log.d("TAG", "onFailure: postFeedBack " + t.getMessage());
                        Toast.makeText(FeedbackActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                        // hide keeps the dialog object attached, so the next send can show it
                        // again.
                        mDialog.hide();
                    }
                });
    }

    @Override
    public void currentLocation(Location location) {
        // Each fix overwrites all three values, so a send always uses the newest fix received,
        // whatever its age.
        altitude = String.valueOf(location.getAltitude());
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void locationOn() { }

    @Override
    public void locationCancelled() { }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the screen is in the foreground.
        easyWayLocation.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyWayLocation.endUpdates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so PhotoFormActivity still handles its own photo results; its request
        // codes differ from 5, so the two never collide.
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 5 belong to EasyWayLocation and are forwarded to it.
        if (requestCode == 5) easyWayLocation.onActivityResult(resultCode);
    }
}
