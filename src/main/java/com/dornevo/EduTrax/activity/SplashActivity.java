/*
 * Shows a splash for two seconds and then routes by stored login state. A logged-in user goes home
 * unless their role is "Streamer", and everyone else goes to login. It starts ad loading and sets
 * "isFirst" to "yes" on each launch before scheduling the route. The delayed runnable runs only if
 * it is still queued, because onDestroy removes it, so a splash closed early opens nothing.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dornevo.EduTrax.Helper.AdSingleTon;
import com.preference.PowerPreference;

public class SplashActivity extends AppCompatActivity {
    Handler handler;
    Runnable myRunnable;
    boolean updatedNeeded = false,intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);
        // Starts ad loading with this activity as context, in parallel with the two-second wait.
        AdSingleTon.getInstance().getAdd(this);
        PowerPreference.getDefaultFile().putString("isFirst", "yes");

        handler = new Handler();
        myRunnable = new Runnable() {
            public void run() {
                // A missing "islogin" value counts as logged out and leads to the login screen.
                boolean isLoggedIn = PowerPreference.getDefaultFile().getBoolean("islogin",false);
                if (!updatedNeeded) {
                    if (isLoggedIn) {
                        // A logged-in "Streamer" role goes to the login screen, where streamers work.
                        if(!PowerPreference.getDefaultFile().getString("role").equalsIgnoreCase("Streamer"))
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        else startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }
                    finish();
                }
            }
        };
        // Delay in milliseconds. Routing happens about 2000 ms after onCreate on the main thread.
        handler.postDelayed(myRunnable, 2000);



    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a destroyed splash from launching the next screen
        // and finishing itself later.
        if (handler != null) {
            handler.removeCallbacks(myRunnable);
        }
        super.onDestroy();
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
