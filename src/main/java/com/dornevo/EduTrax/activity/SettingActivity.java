/*
 * Shows the settings screen: it fills the user's name and profile picture from the default
 * PowerPreference file, refreshes both from the server through getUserInfo, and shows or hides
 * rows by the stored role. Most rows just open another screen, while sign-out asks for
 * confirmation and then runs postLogout. The preference keys "token", "role", "userimage",
 * "userfname" and "userlname" are the state shared with the rest of the app. Views are bound in
 * onCreate, so onStart, onRestart and onResume can reuse them. The aesCrypt instance made in the
 * constructor must exist before a getUserInfo response arrives, because names come back encrypted.
 */
package com.dornevo.EduTrax.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.Helper.TripUpdateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetUserInfoModelclass;
import com.dornevo.EduTrax.Retrofit.PstLogoutModelclass;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.Service.LocationUpdateService;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends AppCompatActivity {
    RelativeLayout profile, changePassword, connectionActivity,
            opportunity, about, dashcam, emergencySettings, feedback;
    /**
     * Holds the last user-info response body and is overwritten on every getUserInfo reply,
     * including null bodies.
     */
    GetUserInfoModelclass getUserInfoModelclass;
    TextView signout;
    TextView name;
    CircleImageView imageview5;
    /**
     * Reused by the logout callback to hold whichever screen it opens next.
     */
    Intent i;
    /**
     * Progress dialog shown only while logout is in flight. It is nulled in onDestroy, which is
     * why the callbacks check it for null.
     */
    SimpleArcDialog mDialog;
    String role;
    AESCrypt aesCrypt;

    /**
     * Builds the decryptor once per activity. If this throws, aesCrypt stays null, and each later
     * decrypt call throws inside getUserInfo's try block, so the name from preferences stays on
     * screen.
     */
    public SettingActivity() {
        try {
            aesCrypt = new AESCrypt("AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode for the app before the layout inflates.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_setting);
        ActionBar actionBar = getSupportActionBar();
        // Assumes the activity theme supplies an action bar, because getSupportActionBar is used
        // without a null check.
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        profile = findViewById(R.id.profile);
        changePassword = findViewById(R.id.changePassword);
        name = findViewById(R.id.name);
        signout = findViewById(R.id.signout);
        connectionActivity = findViewById(R.id.connectionActivity);
        role = PowerPreference.getDefaultFile().getString("role");
        about = findViewById(R.id.about);
        opportunity = findViewById(R.id.opportunity);
        dashcam = findViewById(R.id.dashcam);
        emergencySettings = findViewById(R.id.emergencySettings);
        feedback = findViewById(R.id.feedback);
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        // The dialog cannot be dismissed by touch or back, so the user waits for the logout reply
        // or failure.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        imageview5 = findViewById(R.id.imageview5);


        // An empty cached image URL means no picture is known yet, so the server is asked instead
        // of loading an image.
        if (!PowerPreference.getDefaultFile().getString("userimage", "").equals(""))
            Picasso.get().load(PowerPreference.getDefaultFile().getString("userimage")).into(imageview5);
        else
            getUserInfo();

        name.setText(PowerPreference.getDefaultFile().getString("userfname") + " " + PowerPreference.getDefaultFile().getString("userlname"));

        // The connection row shows only for a role exactly equal to "Bus Driver" (case-sensitive).
        // For example, "bus driver" would hide it.
        if (role.equals("Bus Driver"))
            connectionActivity.setVisibility(View.VISIBLE);
        else
            connectionActivity.setVisibility(View.GONE);

        // Runs after the check above, so a role such as "DashCam" (any case) also hides the
        // opportunity and dashcam rows, whatever the first check set.
        if (PowerPreference.getDefaultFile().getString("role").equalsIgnoreCase("dashcam")) {
            connectionActivity.setVisibility(View.GONE);
            opportunity.setVisibility(View.GONE);
            dashcam.setVisibility(View.GONE);
        }
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
            }
        });

        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
            }
        });

        opportunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web screen gets its title and URL from string resources through the "title"
                // and "link" extras.
                Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                i.putExtra("title", getString(R.string.opportunity));
                i.putExtra("link", getString(R.string.opportunity_link));
                startActivity(i);
            }
        });

        emergencySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), EmergencySettingsActivity.class));
            }
        });
        dashcam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button reaches postLogout. Nothing is cleared until the server
                // confirms.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle(R.string.are_you_sure)
                        .setMessage(R.string.data_will_be_deleted)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                postLogout();

                            }
                        })

                        // A null listener allows the button to dismiss the dialog and take no further action.
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });

        connectionActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SensThysConnectionActivity.class));
            }
        });
        // Runs on every create, even when a cached picture was already loaded above, so the name
        // and image get refreshed from the server.
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides and cancels the dialog, then drops it, so a logout reply that arrives after
        // destruction skips the dialog because of the null checks.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.hide();
            }
            mDialog.cancel();
            mDialog = null;
        }
    }

    /**
     * Sends the stored token and this device's ID to the logout endpoint. Local data is wiped only
     * when the reply code is 200.
     */
    private void postLogout() {
        String deviceid = CommonUtilities.getDeviceID(this);
        mDialog.show();
        Call<PstLogoutModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).

                postLogout(PowerPreference.getDefaultFile().getString("token"), deviceid);
        call.enqueue(new Callback<PstLogoutModelclass>() {
            @Override
            public void onResponse(Call<PstLogoutModelclass> call, Response<PstLogoutModelclass> response) {

                // A 401 or 403 reply hands off to the application's token-expiry handling, then
                // falls through to the non-200 branch below and shows the retry toast too.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();

                }

                // The body may be null on error codes. It is read only inside the 200 branch.
                PstLogoutModelclass pstLogoutModelclass = response.body();

                Log.d("TAG", "onResponse: pstLogoutModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                if (mDialog != null) mDialog.hide();
                if (response.code() == 200) {
                    Toast.makeText(getApplicationContext(), "" + pstLogoutModelclass.message, Toast.LENGTH_SHORT).show();
                    // Preferences are cleared (but for the logout ads shown next), location
                    // updates stopped, the reader disconnected and trip state reset before
                    // leaving, so nothing from this session carries over.
                    String adLogout = PowerPreference.getFileByName("adlogout").getString("list");
                    PowerPreference.clearAllData();
                    PowerPreference.getDefaultFile().clear();
                    // Writes back the ad list read before the clear, so it survives the wipe of
                    // all other preferences.
                    PowerPreference.getFileByName("adlogout").putString("list", adLogout);
                    stopService(new Intent(getApplicationContext(), LocationUpdateService.class));
                    SensThysReader.getInstance(getApplicationContext()).disconnect();
                    TripUpdateHelper.reSetInstance();
                    // A value in the "adlogout" list other than null or the text "null" sends the
                    // user to the ad screen with type "logout". Otherwise the login screen opens
                    // and finishAffinity closes this task's activities.
                    if(PowerPreference.getFileByName("adlogout").getString("list")!=null && !PowerPreference.getFileByName("adlogout").getString("list").equalsIgnoreCase("null")){
                        i = new Intent(getApplicationContext(), AddScreenActivity.class);
                        i.putExtra("type", "logout");
                    }else {
                        i = new Intent(getApplicationContext(), LoginActivity.class);
                        finishAffinity();
                    }
                    // Whichever screen was chosen opens, and this activity finishes in both
                    // branches.
                    startActivity(i);
                    finish();
                } else {
                    // Every code other than 200, including 401, 403 and 5xx, keeps the user signed
                    // in here.
                    Toast.makeText(getApplicationContext(), "Couldn't logout.. Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PstLogoutModelclass> call, Throwable t) {
                // A network failure only removes the spinner. No message is shown and no data is
                // cleared.
                if (mDialog != null) mDialog.hide();
            }
        });
    }

    /**
     * Refreshes from the server on every resume, so changes made on the profile screen appear on
     * return. The name shown first comes from preferences until the reply lands.
     */
    @Override
    protected void onResume() {

        if (!PowerPreference.getDefaultFile().getString("userimage", "").equals(""))
            Picasso.get().load(PowerPreference.getDefaultFile().getString("userimage")).into(imageview5);
        name.setText(PowerPreference.getDefaultFile().getString("userfname") + " " + PowerPreference.getDefaultFile().getString("userlname"));
        getUserInfo();
        super.onResume();

    }

    /**
     * Applies the same cache-or-fetch rule as onCreate when the user comes back from another
     * screen.
     */
    @Override
    protected void onRestart() {

        if (!PowerPreference.getDefaultFile().getString("userimage", "").equals(""))
            Picasso.get().load(PowerPreference.getDefaultFile().getString("userimage")).into(imageview5);
        else
            getUserInfo();

        name.setText(PowerPreference.getDefaultFile().getString("userfname") + " " + PowerPreference.getDefaultFile().getString("userlname"));
        super.onRestart();
    }

    /**
     * Runs after onCreate on first launch, so with no cached picture it asks the server once more.
     */
    @Override
    protected void onStart() {
        if (!PowerPreference.getDefaultFile().getString("userimage", "").equals(""))
            Picasso.get().load(PowerPreference.getDefaultFile().getString("userimage")).into(imageview5);
        else
            getUserInfo();

        name.setText(PowerPreference.getDefaultFile().getString("userfname") + " " + PowerPreference.getDefaultFile().getString("userlname"));
        super.onStart();
    }

    /**
     * Fetches the user record with the stored token. On 200 it updates the picture, caches its
     * URL, and decrypts the first and last names into both the view and preferences. Failures
     * change nothing.
     */
    private void getUserInfo() {

        Call<GetUserInfoModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).

                getUserInfo(PowerPreference.getDefaultFile().getString("token"));
        call.enqueue(new Callback<GetUserInfoModelclass>() {
            @Override
            public void onResponse(Call<GetUserInfoModelclass> call, Response<GetUserInfoModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();

                }
                // Saved before the code check, but only dereferenced when the code is 200.
                getUserInfoModelclass = response.body();
                Log.d("TAG", "onResponse: getUserInfoModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                if (response.code() == 200) {
                    if (!TextUtils.isEmpty(getUserInfoModelclass.record.profileImage))
                        Picasso.get().load(getUserInfoModelclass.record.profileImage).into(imageview5);
                    // Stored even when empty or null. For example, profileImage "" stores "", so
                    // the next onStart or onRestart calls getUserInfo again.
                    PowerPreference.getDefaultFile().setString("userimage", getUserInfoModelclass.record.profileImage);
                    try {
                        // Both names are decrypted before setText runs, so a bad value for either
                        // one leaves the old name shown and the stored names unchanged.
                        name.setText(aesCrypt.decrypt(getUserInfoModelclass.record.firstName) + " " + aesCrypt.decrypt(getUserInfoModelclass.record.lastName));
                        PowerPreference.getDefaultFile().setString("userfname", aesCrypt.decrypt(getUserInfoModelclass.record.firstName));
                        PowerPreference.getDefaultFile().setString("userlname", aesCrypt.decrypt(getUserInfoModelclass.record.lastName));
                    } catch (Exception e) {

                    }
                    if (getUserInfoModelclass.record.profileImage != null && !getUserInfoModelclass.record.profileImage.equals("")) {
                        try {
                            // Loads again with a placeholder into the same view, so this request
                            // replaces the one issued above.
                            Picasso.get().load(getUserInfoModelclass.record.profileImage).placeholder(R.drawable.user_image).into(imageview5);
                        } catch (Exception e) {
                            Picasso.get().load(getUserInfoModelclass.record.profileImage).placeholder(R.drawable.user_image).into(imageview5);
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(getUserInfoModelclass.record.profileImage)) {
                            // Writes the same non-empty URL that was already stored above.
                            PowerPreference.getDefaultFile().putString("userimage", getUserInfoModelclass.record.profileImage);

                        }
                    }
                }
            }

            // Failures are ignored, and the screen keeps the values loaded from preferences.
            @Override
            public void onFailure(Call<GetUserInfoModelclass> call, Throwable t) {

            }
        });
    }

}
