/*
 * Drives a shared RFID reader from one screen, with a connect button, an inventory switch, an
 * auto-connect switch and a list of read tags. The activity registers itself as the reader's
 * delegate in onCreate and unregisters in onDestroy. Connection-state and tag callbacks post view
 * refreshes through a Handler created on the main thread. The connection stage decides the
 * button's label and whether it is enabled, and any stage between connected and disconnected also
 * switches inventory off.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.SensThys.BleUtils;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.SensThys.callback.SensThysReaderDelegate;
import com.dornevo.EduTrax.SensThys.data.RfIdTag;
import com.preference.PowerPreference;

import java.util.Objects;

	public class SensThysConnectionActivity extends AppCompatActivity implements SensThysReaderDelegate, CompoundButton.OnCheckedChangeListener {

		SensThysReader mReader;

		private TextView statusTextView;
		private TextView status;
		SwitchCompat autoconnect;
		private TextView tagTextView;
		private TextView inventoryLabel;
		private Button connectButton;
		private SwitchMaterial inventorySwitch;
		Handler handler;
		TextView vehicleID;

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		        // The reader is a shared instance, so the delegate must be cleared in onDestroy to
		        // stop callbacks to this activity.
		        mReader = SensThysReader.getInstance(this);
				mReader.setDelegate(this);
        
	setContentView(R.layout.activity_sens_thys_connection);

		ActionBar actionBar = getSupportActionBar();
		Objects.requireNonNull(actionBar).setElevation(0);

		statusTextView = findViewById(R.id.statusTextView);
		status = findViewById(R.id.status);
		autoconnect = findViewById(R.id.autoconnect);
		tagTextView = findViewById(R.id.tagTextView);
		inventoryLabel = findViewById(R.id.inventoryLabel);
		connectButton = findViewById(R.id.connectButton);
		inventorySwitch = findViewById(R.id.inventorySwitch);
		vehicleID= findViewById(R.id.vehicleID);
		// The listener is attached before updateInventorySwitch runs, so if that first setChecked
		// changes the switch it calls turnInventory with the reader's own state.
		inventorySwitch.setOnCheckedChangeListener(this);
		

		
		handler = new Handler();
		
		showStatus();
		showActiveTags();
		updateInventorySwitch();
		// The stored value is restored before the listener is attached, so restoring it doesn't
		// write it back.
		autoconnect.setChecked(BleUtils.isAutoConnectEnabled(this));
		autoconnect.setOnCheckedChangeListener(this);
		// Shows the stored vehicle id, an int read from the default preference file.
		vehicleID.setText(""+ PowerPreference.getDefaultFile().getInt("vehicleID"));
	}

	@Override
	protected void onDestroy() {
		// Clearing the delegate and removing pending posts keeps queued refreshes from touching
		// views after destroy.
		mReader.setDelegate(null);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


	/**
	 * Toggles the connection; if the reader is neither connected nor disconnected, the click does
	 * nothing.
	 */
	public void onConnectClicked(View view) {

		if (mReader.isConnected()) {
			mReader.disconnect();
		}
		else if (mReader.isDisconnected()) {
			mReader.attemptConnection();
		}
	}


	@Override
	public void onConnectionStateChange(int arg0) {
		// Updates connection status messages
		handler.post(this::showStatus);
	}

	@Override
	public void onInventoryStateChange(boolean arg0) {
		// Unlike the other two callbacks, this one updates the switch directly instead of posting
		// to the handler.
		updateInventorySwitch();
	}

	@Override
	public void onNewTagRead(String arg0) {
		handler.post(this::showActiveTags);
	}


	/**
	 * Joins the active tags' EPCs one per line, e.g. tags A and B give "A\nB"; while disconnected
	 * both text views are cleared.
	 */
	private void showActiveTags() {

		if (mReader.isConnected()) {
			StringBuilder b = new StringBuilder();
			for (RfIdTag tag : mReader.getActiveTags()) {
				if (!TextUtils.isEmpty(b)) {
					b.append("\n");
				}
				b.append(tag.epc);
			}
			
			tagTextView.setText(b);
			statusTextView.setText("Tag Readings");
		
		}
		else {
			tagTextView.setText("");
			statusTextView.setText("");
		
		}
	}

	private void updateInventorySwitch() {
		inventorySwitch.setChecked(mReader.isInventoryOn());
		if(mReader.isInventoryOn()) {
			inventoryLabel.setText("Inventory- On");
		}else {
			inventoryLabel.setText("Inventory- Off");
		}
	}

	private void showStatus() {
		status.setText("--"+mReader.getStageStr());
		updateButtonState();
	}

	/**
	 * The last branch covers in-between stages: inventory is turned off and the button is disabled
	 * until the reader settles.
	 */
	private void updateButtonState() {
		if (mReader.isConnected()) {
			connectButton.setText("Disconnect");
			connectButton.setEnabled(true);
		}
		else if (mReader.isDisconnected()) {
			connectButton.setText("Scan SenX Nearby");
			connectButton.setEnabled(true);
		}
		else {
			mReader.turnInventory(false);
			connectButton.setText("Scan SenX Nearby");
			connectButton.setEnabled(false);
		}
	}

	/**
	 * One listener serves both switches and tells them apart by identity.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == inventorySwitch) {
			mReader.turnInventory(isChecked);
		}
		else if (buttonView == autoconnect) {
			BleUtils.markAutoConnectEnabled(this, autoconnect.isChecked());
		}
	}
}
