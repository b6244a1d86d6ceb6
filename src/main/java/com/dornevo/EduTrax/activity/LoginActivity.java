/*
 * Signs a user in and sends them on by role. The login text checks the terms box and the two
 * fields, then loginApi posts the credentials and saves the response, role, username and token in
 * the default PowerPreference file. Streamers go on to camPosition, a position-picker dialog and
 * getStreamKey. Other accepted roles go to CalampDevideDetails, which saves device settings, then
 * picks the team (directly or through selectTeam) and opens the next screen. Each request hides
 * the login text behind the progress bar, and its callbacks show it again.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornevo.EduTrax.Helper.AdSingleTon;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.Helper.Permission;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetCamPositionModelclass;
import com.dornevo.EduTrax.Retrofit.GetMobileDeviceDetailModelclass;
import com.dornevo.EduTrax.Retrofit.LoginModelclass;
import com.dornevo.EduTrax.Retrofit.SGetStreamKeyModelclass;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    EditText username, password;
    RelativeLayout loginBtn;
    TextView logintxt;
    ProgressBar progress_bar;
    /**
     * Body of the latest device-detail response; it is set and read inside the CalampDevideDetails
     * callback.
     */
    GetMobileDeviceDetailModelclass getMobileDeviceDetailModelclass;
    Boolean islogin = false;
    /**
     * Request code sent with the fine-location permission request made in onCreate.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    TextView tncpp;
    AdSingleTon adSingleTon;
    /**
     * Role names this app accepts; loginApi refuses any userRole.text not in this list, using an
     * exact, case-sensitive match.
     */
    ArrayList<String> appUser = new ArrayList<>();
    CheckBox tncCb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode set here applies to the whole app process, not only this screen, so every
        // later screen also starts in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_login);

        // PowerPreference must be initialised before any getDefaultFile or getFileByName call
        // below, including those in the network callbacks.
        PowerPreference.init(this);
        adSingleTon = AdSingleTon.getInstance();
        adSingleTon.getAdd(this);
        adSingleTon.getAddlogout(this);


        appUser.add("Bus Driver");
        appUser.add("Streamer");
        appUser.add("Admin");
        appUser.add("Teacher");

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        loginBtn = findViewById(R.id.loginBtn);
        logintxt = findViewById(R.id.logintxt);
        progress_bar = findViewById(R.id.progress_bar);
        tncpp = (TextView) findViewById(R.id.tncpp);
        tncCb = findViewById(R.id.tncCb);
        // Asks for the storage and phone permissions grouped in Permission as soon as the form is
        // shown.
        Permission.checkForPermission(LoginActivity.this, Permission.PERMISSIONS_STORAGE_PHONE, Permission.REQUEST_EXTERNAL_STORAGE_PHONE);

        // The span offsets below are character indices into this exact sentence: "Terms of
        // Service" runs from 32 to 48 and "Privacy Policy" from 53 to 67, the end of the
        // 67-character string. Any change to the wording must move them too.
        SpannableString ss = new SpannableString("By continuing, you agree to our Terms of Service and Privacy Policy");
        // Opens the terms page in WebViewActivity, passing the title and link strings as extras.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.terms_of_service));
                intent.putExtra("link", getString(R.string.terms_and_condition_link));
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link text in the primary colour with an underline.
                ds.setColor(getApplicationContext().getResources().getColor(R.color.primarycolor));
                ds.setUnderlineText(true);
            }
        };
        // Same as the span above, but for the privacy policy title and link.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("link", getString(R.string.privacy_policy_link));
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getApplicationContext().getResources().getColor(R.color.primarycolor));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, 32, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan1, 53, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncpp.setText(ss);
        tncpp.setLinkTextColor(getApplicationContext().getResources().getColor(R.color.primarycolor));
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpans.
        tncpp.setMovementMethod(LinkMovementMethod.getInstance());

        logintxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms box is checked first, so empty fields are not flagged until it is
                // ticked.
                if (!tncCb.isChecked()){
                    Toast.makeText(LoginActivity.this, "Plaese accept terms and conditions", Toast.LENGTH_SHORT).show();
                }else {
                    String us = username.getText().toString();
                    String pass = password.getText().toString();
                    // Only a fully empty string is rejected; input made of spaces passes through
                    // to the server.
                    if (us.equals("")) {
                        username.setError("Please enter username");
                    } else if (pass.equals("")) {
                        password.setError("Please enter Password");
                    } else
                        loginApi(us, pass);
                }
            }
        });

        try {
            // Asks for fine location only when it is not already granted; the reply arrives under
            // REQUEST_CODE_PERMISSION.
            if (ActivityCompat.checkSelfPermission(this, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("appList", "" + appUser);
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key on the password field runs the same click handler, so it
                // goes through the same checks as a tap.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    logintxt.performClick();
                    return true;
                }
                return false;
            }
        });
    }


    //login api call
    private void loginApi(final String us, final String pass) {

        // Request body with the typed credentials and a fixed app id of 4 that goes with every
        // login.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", us);
        jsonObject.addProperty("password", pass);
        jsonObject.addProperty("novoTraxAppID", 4);

        // Hiding the login text while the request runs stops a second tap from sending a duplicate
        // login.
        logintxt.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        Call<LoginModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getuserLogin(jsonObject);
        call.enqueue(new Callback<LoginModelclass>() {
            @Override
            public void onResponse(Call<LoginModelclass> call, Response<LoginModelclass> response) {
                // On 401 or 403 the application's tokenExpired handler runs, but the callback
                // keeps going. Retrofit gives a null body for such codes, so the flow drops to
                // restoring the login text.
                if (response.code() == 401 || response.code() == 403 ) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }

                LoginModelclass loginModelclass = response.body();
                Log.e("TAG", "onResponse: LoginModelxxxclass status- " + new Gson().toJson(response.body()));
                Log.e("api", "onResponse: LoginModelxxxclass status- " + response.toString());
                // A null body (non-2xx or empty reply) skips all handling and only restores the
                // button.
                if (loginModelclass != null) {
                    if (loginModelclass.status) {
                        Log.e("TAG", "onResponse:userRole " + loginModelclass.userRole.text);
                        // A valid login with an unsupported role stores nothing and returns early,
                        // so the button must be restored here.
                        if (!appUser.contains(loginModelclass.userRole.text)) {
                            logintxt.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);
                            Toast.makeText(LoginActivity.this, "This App Is Not Supported For Your Account", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The whole response is saved as JSON alongside the separate role,
                        // free-version flag, username and token entries.
                        PowerPreference.getDefaultFile().putString("loginModel", new Gson().toJson(response.body()));
                        PowerPreference.getDefaultFile().putString("role", loginModelclass.userRole.text);
                        Log.d("TAG", "onResponse: isFreeVersion-"+loginModelclass.isFreeVersion);
                        PowerPreference.getDefaultFile().putBoolean("isFreeVersion", loginModelclass.isFreeVersion);
                        PowerPreference.getDefaultFile().putString("username", us);

                        // the server returns the session token in the message field
                        PowerPreference.getDefaultFile().putString("token", loginModelclass.message);
                        Log.d("TAG", "onResponse: token received");
                        // Only the exact role "Streamer" takes the camera path. That branch falls
                        // through and shows the login text again while its dialog opens. Every
                        // other role returns here and leaves the progress bar up until
                        // CalampDevideDetails finishes.
                        if (loginModelclass.userRole.text.equals("Streamer")) {
                            camPosition(loginModelclass.message);
                        } else {
                            CalampDevideDetails(loginModelclass.message, loginModelclass.teamList);
                            return;
                        }

                    } else {
                        // A failed login shows the server's message in a dialog whose only button
                        // dismisses it.
                        new AlertDialog.Builder(LoginActivity.this)
                                .setTitle("Details")
                                .setMessage(loginModelclass.message)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
                logintxt.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginModelclass> call, Throwable t) {
                // Network or parsing failure: shows the throwable's text and restores the login
                // button.
                Toast.makeText(getApplicationContext(), "Error rr" + t, Toast.LENGTH_SHORT).show();
                logintxt.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches device details with the login token, saves them, then finishes login with teamList:
     * one team is chosen automatically, any other count opens selectTeam. A null teamList still
     * marks the user logged in.
     */
    private void CalampDevideDetails(final String token, final List<LoginModelclass.TeamList> teamList) {
        logintxt.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        Call<GetMobileDeviceDetailModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getMobileDeviceDetail(token);
        call.enqueue(new Callback<GetMobileDeviceDetailModelclass>() {
            @Override
            public void onResponse(Call<GetMobileDeviceDetailModelclass> call, Response<GetMobileDeviceDetailModelclass> response) {
                // As in loginApi, tokenExpired runs on 401 or 403 and the callback then carries
                // on.
                if (response.code()==401 || response.code()==403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                getMobileDeviceDetailModelclass = response.body();
                Log.d("TAG", "onResponse: getMobileDeviceDetailModelclass status- " + (getMobileDeviceDetailModelclass != null ? getMobileDeviceDetailModelclass.status : null));
                // Only a 200 reply is saved; its body fields are read directly, so the settings
                // come straight from the server's response.
                if (response.code() == 200) {
                    PowerPreference.getDefaultFile().putString("calid", getMobileDeviceDetailModelclass.calAmpUserName);
                    PowerPreference.getDefaultFile().putString("calpass", getMobileDeviceDetailModelclass.calAmpPassword);
                    PowerPreference.getDefaultFile().putInt("mobileDeviceID", getMobileDeviceDetailModelclass.mobileDeviceID);
                    PowerPreference.getDefaultFile().putInt("transporterID", getMobileDeviceDetailModelclass.transporterID);

                    PowerPreference.getDefaultFile().putBoolean("status", getMobileDeviceDetailModelclass.status);
                    PowerPreference.getDefaultFile().putBoolean("onBreak", getMobileDeviceDetailModelclass.onBreak);
                    PowerPreference.getDefaultFile().putString("msg", getMobileDeviceDetailModelclass.msg);
                    PowerPreference.getDefaultFile().putInt("zoomLevel", getMobileDeviceDetailModelclass.zoomLevel);
                    PowerPreference.getDefaultFile().putBoolean("allowSendMsgToDriver", getMobileDeviceDetailModelclass.allowSendMsgToDriver);
                    PowerPreference.getDefaultFile().putInt("pingTime", getMobileDeviceDetailModelclass.pingTime);
                    // Break start time and record id are written only while on break; otherwise
                    // any earlier values stay in the file.
                    if (getMobileDeviceDetailModelclass.onBreak) {
                        String s1 = getMobileDeviceDetailModelclass.breakStartTime;
                        PowerPreference.getDefaultFile().putString("breakStartTime", s1);
                        PowerPreference.getDefaultFile().putInt("breakRecordID", getMobileDeviceDetailModelclass.breakRecordID);
                    }
                    try {
                        // A null teamList throws NullPointerException here and is handled by the
                        // catch below.
                        Log.d("TAG", "onResponse: teamlist size-" + teamList.size());
                        // Exactly one team is stored without asking. Zero teams or several teams
                        // go to the picker, so an empty list gives a dialog with no entries.
                        if (teamList.size() == 1) {
                            PowerPreference.getDefaultFile().putInt("teamid", teamList.get(0).teamId);
                            PowerPreference.getDefaultFile().putInt("vehicleID", teamList.get(0).vehicleID);
                            PowerPreference.getDefaultFile().putBoolean("islogin", true);

                            // An ad list in the "ad" preference file that is present and not the
                            // literal text "null" sends the user to AddScreenActivity with type
                            // "login". Otherwise HomeActivity opens unless the role is "dashcam".
                            if (PowerPreference.getFileByName("ad").getString("list") != null && !PowerPreference.getFileByName("ad").getString("list").equalsIgnoreCase("null")) {
                                Intent i = new Intent(LoginActivity.this, AddScreenActivity.class);
                                i.putExtra("type", "login");
                                startActivity(i);
                            } else {
                                if (!PowerPreference.getDefaultFile().getString("role").equalsIgnoreCase("dashcam"))
                                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                            }
                            // Finishing removes the login screen from the back stack, so Back does
                            // not return to it.
                            finish();
                        } else {
                            selectTeam(teamList, "Select Team");
                        }
                    } catch (NullPointerException e) {
                        // With no team list, login is marked complete without any team or vehicle
                        // id being stored.
                        PowerPreference.getDefaultFile().putBoolean("islogin", true);
                        if (!PowerPreference.getDefaultFile().getString("role").equalsIgnoreCase("dashcam"))
                            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        finish();
                    }

                } else {
                    Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Runs after every response, including one that has already finished the activity.
                logintxt.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetMobileDeviceDetailModelclass> call, Throwable t) {
                // On failure the login text is restored so the user can try again.
                Toast.makeText(getApplicationContext(), "Errork " + t, Toast.LENGTH_SHORT).show();
                logintxt.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        });
    }

    //select team
    private void selectTeam(final List<LoginModelclass.TeamList> teamList, String title) {
        // Each row reads "teamId-teamName", so team 12 named "North" shows as "12-North". The
        // tapped row's index picks the same entry in teamList.
        CharSequence[] cs = new CharSequence[teamList.size()];
        for (int i = 0; i < teamList.size(); i++) {
            cs[i] = teamList.get(i).teamId.toString() + "-" + teamList.get(i).teamName.toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(title);
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Log.d("TAG", "onClick:item " + item);
                Toast.makeText(LoginActivity.this, "" + teamList.get(item).teamId, Toast.LENGTH_SHORT).show();
                PowerPreference.getDefaultFile().putInt("teamid", teamList.get(item).teamId);
                PowerPreference.getDefaultFile().putInt("vehicleID", teamList.get(item).vehicleID);
                // The team and vehicle ids must be saved before the home screen opens.
                PowerPreference.getDefaultFile().putBoolean("islogin", true);
                if (!PowerPreference.getDefaultFile().getString("role").equalsIgnoreCase("dashcam"))
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });
        // The dialog cannot be dismissed, so the user must pick a team to move on.
        builder.setCancelable(false);
        builder.show();

    }


    private void camPosition(String token) {
        // The token argument is not used; the request takes the token that loginApi has just saved
        // in preferences.
        Call<GetCamPositionModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getCamPosition(PowerPreference.getDefaultFile().getString("token"));
        call.enqueue(new Callback<GetCamPositionModelclass>() {
            @Override
            public void onResponse(Call<GetCamPositionModelclass> call, Response<GetCamPositionModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                GetCamPositionModelclass loginModelclass = response.body();
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- " + new Gson().toJson(loginModelclass) + "   --code-" + response.code());
                // With no body the position dialog never appears and nothing more happens on this
                // path.
                if (loginModelclass != null) {
                    selectLOcation(loginModelclass.getRecord(), "Select Position");
                }
            }

            @Override
            public void onFailure(Call<GetCamPositionModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error " + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //select camera position
    private void selectLOcation(final List<GetCamPositionModelclass.Record> camList, String title) {
        // Rows show each record's text. The tapped text itself is both saved and passed on, not an
        // id.
        final CharSequence[] cs = new CharSequence[camList.size()];
        for (int i = 0; i < camList.size(); i++) {
            cs[i] = camList.get(i).getText().toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(title);
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Log.d("TAG", "onClick:item " + item + "----" + cs[item].toString());
                // The chosen position is saved under "camposition" before the stream key is
                // requested.
                PowerPreference.getDefaultFile().putString("camposition", cs[item].toString());
                getStreamKey(cs[item].toString());
            }
        });
        builder.setCancelable(false);
        builder.show();

    }

    private void getStreamKey(final String value) {
        // Sends the saved token with the fixed type "DCAM"; the reply is only logged, not stored.
        Call<SGetStreamKeyModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getStreamKey(PowerPreference.getDefaultFile().getString("token"), "DCAM");
        call.enqueue(new Callback<SGetStreamKeyModelclass>() {
            @Override
            public void onResponse(Call<SGetStreamKeyModelclass> call, Response<SGetStreamKeyModelclass> response) {
                // tokenExpired runs on 401 or 403; nothing else reacts to the status code.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                SGetStreamKeyModelclass loginModelclass = response.body();
                Log.d("TAG", "onResponse: ugvjsgjgvjgv status- " + new Gson().toJson(loginModelclass) + "   --code-" + response.code());
            }

            @Override
            public void onFailure(Call<SGetStreamKeyModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error5 " + t, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
