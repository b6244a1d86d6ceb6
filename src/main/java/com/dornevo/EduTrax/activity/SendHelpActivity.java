/*
 * Shows the help screen: forces light mode, inflates its layout and sets a custom home-as-up icon
 * on a flat action bar, with no further behavior.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dornevo.EduTrax.R;

	public class SendHelpActivity extends AppCompatActivity {

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
	setContentView(R.layout.activity_send_help);
		ActionBar ab = getSupportActionBar();
		ab.setHomeAsUpIndicator(R.drawable.bus_home_icon);
		ab.setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setElevation(0);

	}
}
