/*
 * Lets a signed-in user change their password. The three fields are checked in a fixed order, and
 * only the first problem found is reported. The device ID, current password and new password are
 * sent with the stored token, and the outcome is shown in an alert. The screen stays open
 * afterwards.
 */
package com.dornevo.EduTrax.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostResetPasswordModelclass;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    Button updateBtn, cancelBtn;
    EditText oldPassEt, newPassEt, repeatPassEt;
    SimpleArcDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the app-wide night mode to off before the layout is inflated, so this screen always
        // uses the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_change_password);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        updateBtn = findViewById(R.id.updateBtn);
        oldPassEt = findViewById(R.id.oldPassEt);
        newPassEt = findViewById(R.id.newPassEt);
        repeatPassEt = findViewById(R.id.repeatPassEt);
        cancelBtn = findViewById(R.id.cancelBtn);
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        // Cancel behaves exactly like the back key.
        cancelBtn.setOnClickListener(view->{
            onBackPressed();
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPass, newPass, repeatNewPass;
                // All three values are trimmed, so leading or trailing spaces are neither checked
                // nor sent.
                oldPass = oldPassEt.getText().toString().trim();
                newPass = newPassEt.getText().toString().trim();
                repeatNewPass = repeatPassEt.getText().toString().trim();
                if(oldPass.equals("")){
                    oldPassEt.setError("Please Enter Old Password");
                }else if(newPass.equals("")){
                    newPassEt.setError("Please Enter New Password");
                }else if(repeatNewPass.equals("")){
                    repeatPassEt.setError("Please Repeat New Password");
                }else if(!newPass.equals(repeatNewPass)){
                    repeatPassEt.setError("New Passwords Do not Match");
                }else if(newPass.length()<6){
                    Toast.makeText(ChangePasswordActivity.this, "Password should contain more then six characters", Toast.LENGTH_SHORT).show();
                }else{
                    postLogout(oldPass, newPass);
                }
            }
        });
    }
    /**
     * postLogout sends a password change request, not a logout. The device ID goes under the key
     * "guide" next to both passwords.
     */
    private void postLogout(String oldPass, String newPass) {
        String deviceID = CommonUtilities.getDeviceID(ChangePasswordActivity.this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("guide", deviceID);
        jsonObject.addProperty("currentPassword", oldPass);
        jsonObject.addProperty("newPassword", newPass);
        mDialog.show();
        final ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<PostResetPasswordModelclass> call = apiService.postResetPassword(PowerPreference.getDefaultFile().getString("token"), jsonObject);
        call.enqueue(new Callback<PostResetPasswordModelclass>() {
            @Override
            public void onResponse(Call<PostResetPasswordModelclass> call, Response<PostResetPasswordModelclass> response) {
                // Token expiry is reported to the application, then the response is still
                // processed.
                if(response.code() == 401 || response.code() == 403){
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    novoTraxApplication.tokenExpired();
                }
                final PostResetPasswordModelclass s = response.body();
                Log.d("TAG", "onResponse: s status- " + new Gson().toJson(response.body())+"   --code-"+response.code());
                // The progress dialog is dismissed before any alert so the two never overlap.
                mDialog.dismiss();
                // An alert appears only for HTTP 200, where s.status picks a success text or the
                // "Old Password was Incorrect" text. Other codes just close the progress dialog
                // silently.
                if(response.code() == 200) {
                    new AlertDialog.Builder(ChangePasswordActivity.this)
                            .setTitle(s.status ? "Successfully Updated" : "Password Not Updated")
                            .setMessage(s.status ? "Password has been Successfully Updated" : "Old Password was Incorrect")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK only closes the alert; the fields keep their values and
                                    // the activity stays open.
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<PostResetPasswordModelclass> call, Throwable t) {
                // A failed call dismisses the progress dialog and tells the user; the entered
                // values stay for another try.
                mDialog.dismiss();
                Toast.makeText(ChangePasswordActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
