/*
 * Shows four emergency options as checkboxes whose state lives in the default PowerPreference file
 * rather than in the activity. onCreate binds each checkbox with its row and passes the pair to
 * setupRow with a fixed key. From then on every change, whether made on the box or by tapping the
 * row, is written straight back under that key.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dornevo.EduTrax.R;
import com.preference.PowerPreference;

/**
 * Emergency settings: each choice is kept as a boolean preference named after its checkbox.
 * Tapping a row toggles its checkbox.
 */
public class EmergencySettingsActivity extends AppCompatActivity {
    /**
     * Each checkbox pairs with the RelativeLayout row at the same position on the next line; the
     * two are linked only by the setupRow calls below.
     */
    CheckBox myLocationCb, childLocationFireCb, childLocationPoliceCb, childLocationambulanceCb;
    RelativeLayout myLocationRL, childLocationFireRL, childLocationPoliceRL, childLocationambulanceRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode is app-wide in AppCompat, so this keeps every activity created
        // afterwards in the light theme, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_emergency_settings);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        myLocationCb = findViewById(R.id.myLocationCb);
        myLocationRL = findViewById(R.id.myLocationRL);
        childLocationFireCb = findViewById(R.id.childLocationFireCb);
        childLocationFireRL = findViewById(R.id.childLocationFireRL);
        childLocationPoliceCb = findViewById(R.id.childLocationPoliceCb);
        childLocationPoliceRL = findViewById(R.id.childLocationPoliceRL);
        childLocationambulanceCb = findViewById(R.id.childLocationambulanceCb);
        childLocationambulanceRl = findViewById(R.id.childLocationambulanceRl);

        // Stored choices are found only by these key strings; changing one makes that option start
        // unchecked again, because getBoolean falls back to false.
        setupRow(myLocationRL, myLocationCb, "myLocationCb");
        setupRow(childLocationFireRL, childLocationFireCb, "childLocationFireCb");
        setupRow(childLocationPoliceRL, childLocationPoliceCb, "childLocationPoliceCb");
        setupRow(childLocationambulanceRl, childLocationambulanceCb, "childLocationambulanceCb");
    }

    /**
     * Restores the stored choice (default unchecked), stores every change, and lets the whole row
     * toggle the checkbox.
     */
    private void setupRow(RelativeLayout row, final CheckBox checkBox, final String key) {
        // The stored value is restored before the listener is attached, so restoring does not
        // write the same value straight back.
        checkBox.setChecked(PowerPreference.getDefaultFile().getBoolean(key, false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PowerPreference.getDefaultFile().putBoolean(key, isChecked);
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle goes through setChecked, so the change listener above fires and stores
                // the new value; the row click needs no write of its own.
                checkBox.toggle();
            }
        });
    }
}
