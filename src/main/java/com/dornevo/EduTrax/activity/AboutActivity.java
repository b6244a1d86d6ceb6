/*
 * Shows the about screen: it forces the light theme, puts the installed app's version name in a
 * text view, and makes the terms and privacy rows open WebViewActivity with a title and a link.
 * All setup happens once in onCreate, and no state is kept between calls.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dornevo.EduTrax.R;

public class AboutActivity extends AppCompatActivity {
    RelativeLayout version,privacyPolicy,termsConditiontv;
    TextView versiontxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // AppCompatDelegate applies this night mode to the whole process, so activities created
        // afterwards also use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_about);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);

        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        versiontxt = (TextView) findViewById(R.id.versiontxt);
        termsConditiontv = findViewById(R.id.termsConditiontv);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        version = (RelativeLayout) findViewById(R.id.version);
        version.setOnClickListener(view -> {

        });

        // Both link rows build the same kind of intent: the page title and the link come from
        // string resources and go under the extra keys title and link.
        termsConditiontv.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("title", getString(R.string.terms_of_service));
            intent.putExtra("link", getString(R.string.terms_and_condition_link));
            startActivity(intent);

        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("link", getString(R.string.privacy_policy_link));
                startActivity(intent);
            }
        });
        PackageManager manager = getApplication().getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 asks only for basic package data, and versionName comes from the installed
            // package. If the lookup throws, the stack trace is logged and the text view keeps the
            // text the layout gave it.
            info = manager.getPackageInfo(getApplication().getPackageName(), 0);
            String version = info.versionName;
            versiontxt.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
