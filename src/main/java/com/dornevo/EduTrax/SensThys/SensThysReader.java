/*
 * Keeps one shared link to a SensThys RFID reader over Bluetooth LE. It scans for nearby devices,
 * connects to a matching one, switches inventory on once the link is ready, and passes tag reads
 * and state changes to a delegate. The single instance holds all state: an int state code, a
 * scanning flag, and cached Bluetooth and location flags that two broadcast receivers keep
 * current. Control runs attemptConnection, then startScan, deviceDiscovered, stopScan, connect and
 * reconnect; after that, callbacks from bleManager set the state from its connection state, and
 * onDeviceReady turns inventory on after two seconds.
 */
package com.dornevo.EduTrax.SensThys;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.dornevo.EduTrax.SensThys.callback.ReadingDelegate;
import com.dornevo.EduTrax.SensThys.callback.SensThysReaderDelegate;
import com.dornevo.EduTrax.SensThys.data.DiscoveredBluetoothDevice;
import com.dornevo.EduTrax.SensThys.data.RfIdTag;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * SINGLETON
 */

public class SensThysReader implements ReadingDelegate {

    // Sensthys reader CONNECTION CONSTANTS
    public static final int SensThysStatusScanning     = -1;
    /**
     * The state field holds either these codes or whatever bleManager.getConnectionState()
     * returns; isConnected compares against 2, and getStageStr maps any other number to "Unknown".
     */
    public static final int SensThysStatusDisconnected = 0;
    public static final int SensThysStatusConnecting   = 1;
    public static final int SensThysStatusConnected    = 2;
    public static final int SensThysStatusDisconnecting= 3;

    /**
     * Created on first use by the synchronized getInstance and kept for the life of the process.
     */
    private static SensThysReader instance = null;

    private static final String TAG = "SensThysReader";
    private Context mContext;
    /**
     * A SoftReference lets the delegate be cleared under memory pressure, so every notification
     * checks both the reference and its referent for null.
     */
    private SoftReference<SensThysReaderDelegate> mDelegate;

    /**
     * Holds one record per distinct device, as decided by DiscoveredBluetoothDevice.matches; it is
     * only touched from the synchronized deviceDiscovered.
     */
    private final List<DiscoveredBluetoothDevice> devices = new ArrayList<>();

    private int state = SensThysStatusDisconnected;
    /**
     * Stops startScan from registering a second scan and stops stopScan from acting when no scan
     * is running.
     */
    private boolean scanning = false;
    private SensThysBleManager bleManager;
    private BluetoothDevice device;

    /**
     * Cached values that attemptConnection reads; they are set in the constructor and then kept
     * current by the two receivers below.
     */
    private boolean bluetoothEnabled;
    private boolean locationEnabled;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {

            // If results arrive while BleUtils reports location as required but off, that
            // requirement mark is cleared before the result is handled.
            if (BleUtils.isLocationRequired(getApplication()) && !BleUtils.isLocationEnabled(getApplication())) {
                BleUtils.markLocationNotRequired(getApplication());
            }
            deviceDiscovered(result);
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {

            if (BleUtils.isLocationRequired(getApplication()) && !BleUtils.isLocationEnabled(getApplication())) {
                BleUtils.markLocationNotRequired(getApplication());
            }

            // Because startScan sets a 500 ms report delay, results normally arrive here in
            // batches rather than through onScanResult.
            for (final ScanResult result : results)
                deviceDiscovered(result);
        }

        @Override
        public void onScanFailed(final int errorCode) {
            // A failed scan resets to Disconnected, so a later attemptConnection or startScan can
            // run again.
            scanning = false;
            state = SensThysStatusDisconnected;
            postStateUpdate();
        }
    };

    private final BroadcastReceiver locationProviderChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the cached flag changes; turning location on does not by itself restart a
            // connection attempt.
            final boolean enabled = BleUtils.isLocationEnabled(context);
            locationEnabled = enabled;
        }
    };

    private final BroadcastReceiver bluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            // A missing extra reads as STATE_OFF.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);

            switch (state) {

                case BluetoothAdapter.STATE_ON:
                    bluetoothEnabled = true;

                    // Try to connect if auto connect is enabled
                    if (BleUtils.isAutoConnectEnabled(mContext)){
                        // Runs only when auto-connect is enabled, and attemptConnection does
                        // nothing unless the state is Disconnected.
                        attemptConnection();
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    // The previous-state check lets a normal on to turning-off to off sequence
                    // stop the scan only once. stopScan must run before bluetoothEnabled is
                    // cleared, because stopScan returns early when that flag is false.
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                        stopScan();
                        bluetoothEnabled = false;
                    }
                    break;
                default: break; // Do nothing
            }

        }
    };

    private SensThysReader(Context context){
        Log.d(TAG, "SensThysReader: init");
        // Storing the application context keeps this long-lived singleton from holding on to a
        // caller's Activity.
        this.mContext = context.getApplicationContext();
        bleManager = new SensThysBleManager(context);
        // Tag and inventory events from bleManager come back through onNewTag and
        // onInventoryStateChanged below.
        bleManager.setReadingDelegate(this);

        // Initialize variables that hold state
        bluetoothEnabled = BleUtils.isBleEnabled();
        locationEnabled = BleUtils.isLocationEnabled(mContext);

        registerBroadcastReceivers(getApplication());

        bleManager.setGattCallbacks(new BleManagerCallbacks() {
            @Override
            public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {
                // Each connection callback reads the state from bleManager rather than assuming
                // one, so the value always matches the manager.
                onConnectionStateUpdate();
            }

            @Override
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
                onConnectionStateUpdate();
            }

            @Override
            public void onDeviceDisconnecting(BluetoothDevice bluetoothDevice) {
                onConnectionStateUpdate();
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
                onConnectionStateUpdate();
            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onServicesDiscovered(BluetoothDevice bluetoothDevice, boolean optionalServicesFound) {

            }

            @Override
            public void onDeviceReady(BluetoothDevice bluetoothDevice) {

                // After a 2 second delay turn the inventory on

                final Handler handler = new Handler();
                // The no-argument Handler posts to the Looper of the thread running this callback.
                // After 2000 ms it goes through the singleton to switch inventory on.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SensThysReader.getInstance(mContext).turnInventory(true);
                    }
                }, 2000);


            }

            @Override
            public void onBondingRequired(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onBonded(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onBondingFailed(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, String s, int i) {

            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice bluetoothDevice) {

            }
        });

        // If auto connect was enabled, then try to connect
        if (BleUtils.isAutoConnectEnabled(mContext)){
            attemptConnection();
        }

    }

    /**
     * Requests a connection only from Disconnected. Location is checked before Bluetooth, and a
     * missing setting opens a system screen instead of scanning. Example: location on and
     * Bluetooth off gives enableBluetooth; the scan then starts later only if the Bluetooth
     * receiver sees STATE_ON with auto-connect enabled.
     */
    public void attemptConnection(){

        Log.d(TAG, "attemptConnection: ");

        // Only do something when not currently connected
        if (state == SensThysStatusDisconnected){
            Log.d(TAG, "attemptConnection: if");

            if(locationEnabled){
                if (bluetoothEnabled){
                    Log.d(TAG, "attemptConnection: bluetoothEnable true");

                    startScan();
                }
                else{
                    enableBluetooth();
                }
            }
            else{
                enableLocation();
            }
        }
    }

    private void onConnectionStateUpdate(){
        state = bleManager.getConnectionState();
        postStateUpdate();
    }

    /**
     * Silently drops the update when no delegate was ever set or when it has been collected.
     */
    private void postStateUpdate(){
        if (mDelegate == null)
            return;
        SensThysReaderDelegate mDelegate = this.mDelegate.get();
        if(mDelegate != null)
            mDelegate.onConnectionStateChange(state);
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever they pass.
     */
    public static synchronized SensThysReader getInstance(Context context) {
        if (instance == null) {
            instance = new SensThysReader(context.getApplicationContext());
        }
        Log.d(TAG, "getInstance: new INstance");
        return instance;
    }

    private void enableBluetooth(){
        // Ask to turn on bluetooth
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        enableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(enableIntent);
    }

    public void enableLocation(){
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no settings activity can be started, the exception is swallowed and the user sees
        // nothing.
        try {
            mContext.startActivity(intent);
        } catch (AndroidRuntimeException e) {
            // Settings screen could not be opened; ignored
        }
    }

    private Application getApplication() {
        if (mContext instanceof Application) {
            return (Application) mContext;
        }
        return (Application) mContext.getApplicationContext();
    }

    public void startScan(){
        if (scanning){
            return;
        }

        // Low-latency mode with software batching gives result lists about every 500 ms.
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(500)
                .setUseHardwareBatchingIfSupported(false)
                .build();
        final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // Stopping first means the same callback is never registered twice with the scanner.
        scanner.stopScan(this.scanCallback);

        // With no filters, every advertiser is reported, and deviceDiscovered decides which device
        // is a SensThys reader.
        scanner.startScan(null, settings, this.scanCallback);
        scanning = true;
        state = SensThysStatusScanning;
        postStateUpdate();
    }

    public void stopScan(){
        // Also returns when Bluetooth is already marked off, leaving scanning true in that case.
        if (!scanning || !bluetoothEnabled){
            return;
        }
        final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        scanner.stopScan(this.scanCallback);
        scanning = false;
        state = SensThysStatusDisconnected;
        postStateUpdate();
    }

    public void connect(final DiscoveredBluetoothDevice device){
        // The device is cleared only by disconnect(). While a held device is connecting or
        // connected, new devices are ignored and reconnect() reuses the held one.
        if (this.device == null || state == SensThysStatusDisconnected){ // Connect only if not currently trying to other device
            this.device = device.getDevice();
            reconnect();
        }
    }

    public void reconnect(){
        if (this.device == null){ // Reconnect only if device not null
            return;
        }
        // Makes up to 3 retries 100 ms apart with a direct, non-auto connection. The request is
        // queued, so the state is set to Connecting right away, before any callback from
        // bleManager.
        bleManager.connect(this.device)
                .retry(3, 100)
                .useAutoConnect(false)
                .enqueue();
        state = SensThysStatusConnecting;
        postStateUpdate();

    }

    /**
     * Clearing the device lets the next connect accept a new one. The state here is changed only
     * by the disconnect callbacks from bleManager.
     */
    public void disconnect(){
        device = null;
        bleManager.disconnect().enqueue();
    }

    private void registerBroadcastReceivers(final Application application) {
        application.registerReceiver(bluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Below Marshmallow no location receiver is registered, so locationEnabled keeps its value
        // from the constructor.
        if (BleUtils.isMarshmallowOrAbove()) {
            application.registerReceiver(locationProviderChangedReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));
        }
    }

    /**
     * A linear search that returns -1 when no stored record matches.
     */
    private int indexOf(final ScanResult result) {
        int i = 0;
        for (final DiscoveredBluetoothDevice device : devices) {
            if (device.matches(result))
                return i;
            i++;
        }
        return -1;
    }

    /**
     * Synchronized because scan callbacks and connect both reach it. Example: the first SensThys
     * result gives index -1, so the record is added; stopScan sets the state to 0, and connect
     * stores the device and sets the state to 1. A later batch entry for that device finds its
     * index; stopScan returns because no scan is running, and connect ignores it because a device
     * is held and the state is 1.
     */
    synchronized void deviceDiscovered(ScanResult result) {
        int index = indexOf(result);
        DiscoveredBluetoothDevice device;
        if (index == -1) {
            device = new DiscoveredBluetoothDevice(result);
            devices.add(device);

            Log.d(TAG, "Discoverd device " + device.getName());
        } else {
            device = devices.get(index);
        }

        // Every SensThys match calls connect, but only the first one is taken while a connection
        // is under way. The record is updated after this, including for a device seen for the first time.
        if (device.isSensThysDevice()) {
            this.stopScan();
            connect(device);
        }

        // Runs for every result, so the stored record reflects the latest advertisement whether or
        // not a connection was started.
        device.update(result);
    }


    /*
    ================ Parse received data ================
    */

    @Override
    public void onInventoryStateChanged(BluetoothDevice device, boolean isRunning) {
        if (this.mDelegate == null)
            return;
        SensThysReaderDelegate delegate = this.mDelegate.get();
        if (delegate != null){
            delegate.onInventoryStateChange(isRunning);
        }
    }

    @Override
    public void onNewTag(String rfid, int stopId) {
        if (mDelegate == null)
            return;
        SensThysReaderDelegate delegate = mDelegate.get();
        if (delegate != null){
            delegate.onNewTagRead(rfid);

        }
    }

    /*
    ================ State, setters and getters ================
    */

    public void setDelegate(SensThysReaderDelegate delegate){
        // Each call replaces the previous delegate; passing null makes get() return null, so later
        // notifications are dropped.
        this.mDelegate = new SoftReference<>(delegate);
    }


    /*
    Function to check if reader is scanning,
    returns true if scanning.
     */
    public boolean isScanning(){
        return this.scanning;
    }

    /*
    Function to check if reader is connected,
    returns true if connected.
     */
    public boolean isConnected(){
        return state == SensThysStatusConnected;
    }

    /*
    Function to check if reader is disconnected,
    returns true if disconnected.
     */
    public boolean isDisconnected(){
        return state == SensThysStatusDisconnected;
    }

    /*
   Function to check if bluetooth is enabled,
   returns true if Bluetooth is enabled.
    */
    public boolean isBluetoothEnabled(){
        return this.bluetoothEnabled;
    }

    /*
      Function to check if location is enabled,
      returns true if location is enabled.
       */
    public boolean isLocationEnabled(){
        return this.locationEnabled;
    }



    /*
    Function that parses StateCode
     */
    public String getStageStr(){
        // Returns the label for the current state code.
        return getStageStr(this.state);
    }

    public int getState(){
        return this.state;
    }

    public ArrayList<RfIdTag> getActiveTags(){
        // Forwards to bleManager, which owns the tag list.
        return this.bleManager.getActiveTags();
    }

    public void turnInventory(boolean turnInventoryOn){
        bleManager.turnInventory(turnInventoryOn);
    }

    public boolean isInventoryOn(){
        return bleManager.isInventoryOn();
    }

    public boolean isTagReportingOn(){
        return bleManager.isTagReportingOn();
    }

    public void setTagReportingOn(boolean newSetTagRep){
        bleManager.setTagReportingOn(newSetTagRep);
    }

    public void setExitStopId(int stopID){
        Log.d(TAG, "stopID:stopID " + stopID);
        // Passed straight to bleManager; this class keeps no copy of the stop id.
        bleManager.setExitStopId(stopID);
    }

    /**
     * Anything outside the five status codes, including a value from bleManager, is shown as
     * "Unknown".
     */
    public static String getStageStr(int stateCode){
        switch (stateCode){
            case SensThysStatusScanning     : return "Scanning";
            case SensThysStatusDisconnected : return "Disconnected";
            case SensThysStatusConnecting  : return "Connecting..";
            case SensThysStatusConnected    : return "Connected";
            case SensThysStatusDisconnecting: return "Disconnecting";
            default: return "Unknown";
        }

    }


}
