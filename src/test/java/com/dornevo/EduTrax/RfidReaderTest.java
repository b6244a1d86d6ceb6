/*
 * Runs the reader screen and a trip against a reader played by Robolectric's Bluetooth shadows.
 * Setup offers two advertisements, a headset and the reader, and serveReader answers the reader's
 * GATT connections with an inventory service and a tag service. notifyTag turns a tag read into a
 * characteristic notification on the app's latest connection. The trip test takes the library's
 * 60-second tag timer over by reflection and runs each period itself, checking what the stub
 * server recorded. The reader singleton is cleared around each test.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.activity.RouteListActivity;
import com.dornevo.EduTrax.activity.SensThysConnectionActivity;
import com.dornevo.EduTrax.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.State;

/**
 * The reader screen (scan, connect, inventory, tag reads) and the tag readings posted during a
 * trip. The reader is played through Robolectric's Bluetooth shadows: it advertises as "SenX-R1",
 * accepts the GATT connection and serves the inventory and tag services; tag reads reach the app as
 * notifications through the GATT callback the BLE library registered.
 */
public class RfidReaderTest extends AppTest {

    /**
     * The reader's two services, each with one characteristic: serveReader exposes them on every
     * connection, and notifyTag finds the tag characteristic by these ids.
     */
    private static final UUID INVENTORY_SERVICE = UUID.fromString("00000001-1e3b-fad4-74e2-97a033f1bfaa");
    private static final UUID INVENTORY_CHAR = UUID.fromString("00000002-1e3b-fad4-74e2-97a033f1bfaa");
    private static final UUID TAG_SERVICE = UUID.fromString("00000001-1e3c-fad4-74e2-97a033f1bfaa");
    private static final UUID TAG_CHAR = UUID.fromString("00000002-1e3c-fad4-74e2-97a033f1bfaa");
    /**
     * Added to every characteristic; BLE clients write this descriptor to turn notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * EPCs as dash-separated hex bytes, parsed by notifyTag: the student tags have 12 bytes and
     * differ only in the last one, while GARBAGE has 15 bytes and must not appear among the
     * screen's tags.
     */
    private static final String AVA = "E2-80-11-60-60-00-02-09-1A-2B-3C-01";
    private static final String LIAM = "E2-80-11-60-60-00-02-09-1A-2B-3C-02";
    private static final String NOAH = "E2-80-11-60-60-00-02-09-1A-2B-3C-03";
    private static final String LUCAS = "E2-80-11-60-60-00-02-09-1A-2B-3C-06";
    private static final String GARBAGE = "FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF";

    private BluetoothAdapter adapter;
    private BluetoothDevice reader;
    private BluetoothDevice headset;

    @Before
    public void readerNearby() throws Exception {
        // Each test is a fresh app process: no reader instance left from an earlier test.
        dropReaderInstance();

        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        reader = adapter.getRemoteDevice("C4:4F:33:12:34:56");
        // Each connectGatt to the reader's address is answered by serveReader, so the reader
        // connects without a radio.
        shadowOf(reader).setGattConnectionInterceptor(this::serveReader);
        headset = adapter.getRemoteDevice("00:1B:66:AA:BB:CC");
        // The headset advertises first, so the app has to pick the reader by its name; the screen
        // test asserts the headset never gets a connection.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advert(headset, "Pixel Buds"));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advert(reader, "SenX-R1"));
    }

    @After
    public void readerOff() throws Exception {
        // Stops the library's 60 s tag timer (it runs on its own thread) with the connection.
        SensThysReader.getInstance(app).disconnect();
        // Runs what the disconnect posted to the main looper before the instance is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        dropReaderInstance();
    }

    private static void dropReaderInstance() throws Exception {
        // The reader is a static singleton held in the field instance; nulling it by reflection
        // makes the next getInstance start without the previous test's connection.
        Field instance = SensThysReader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void readerScreenFindsTheReaderConnectsSwitchesInventoryAndShowsTags() {
        login("driver", "driver123");
        SettingActivity settings = open(SettingActivity.class);
        // The settings row starts the reader screen; the test takes that intent and opens the
        // screen itself.
        settings.findViewById(R.id.connectionActivity).performClick();
        Intent started = nextStarted();
        assertEquals(SensThysConnectionActivity.class.getName(), started.getComponent().getClassName());
        SensThysConnectionActivity screen = open(SensThysConnectionActivity.class, started);
        TextView status = screen.findViewById(R.id.status);
        Button connect = screen.findViewById(R.id.connectButton);
        TextView inventory = screen.findViewById(R.id.inventoryLabel);
        assertEquals("--Disconnected", status.getText().toString());
        assertEquals("Inventory- Off", inventory.getText().toString());
        assertEquals("21", text(screen, R.id.vehicleID));

        connect.performClick();
        // 3.5 s of looper time covers the scan, the connection and the 2 s delay before inventory
        // is switched on.
        idleFor(3500);
        assertEquals("--Connected", status.getText().toString());
        assertEquals("Disconnect", connect.getText().toString());
        // Exactly one connection to the reader and none to the headset: the scan result was chosen
        // by name.
        assertEquals(1, shadowOf(reader).getBluetoothGatts().size());
        assertTrue(shadowOf(headset).getBluetoothGatts().isEmpty());
        // Inventory is switched on 2 s after the reader is ready: 0x01 written to it.
        assertArrayEquals(new byte[]{0x01}, gatt().getLatestWrittenBytes());
        assertEquals("Inventory- On", inventory.getText().toString());
        assertTrue(((CompoundButton) screen.findViewById(R.id.inventorySwitch)).isChecked());

        // Four reads: AVA on antenna 1, a 15-byte read, LIAM on antenna 2 and AVA again; the tag
        // text lists AVA then LIAM, one per line, so neither the repeat nor the malformed read
        // adds a line.
        notifyTag(1, AVA);
        notifyTag(2, GARBAGE);
        notifyTag(2, LIAM);
        notifyTag(1, AVA);
        assertEquals(AVA + "\n" + LIAM, text(screen, R.id.tagTextView));
        assertEquals("Tag Readings", text(screen, R.id.statusTextView));

        ((CompoundButton) screen.findViewById(R.id.inventorySwitch)).setChecked(false);
        idleFor(0);
        assertArrayEquals(new byte[]{0x00}, gatt().getLatestWrittenBytes());
        assertEquals("Inventory- Off", inventory.getText().toString());

        // The button reads Disconnect now, so a second click closes the GATT and restores the scan
        // label.
        connect.performClick();
        idleFor(0);
        assertEquals("--Disconnected", status.getText().toString());
        assertEquals("Scan SenX Nearby", connect.getText().toString());
        assertTrue(gatt().isClosed());
    }

    @Test
    public void connectAsksForLocationThenBluetoothAndAutoConnectsWhenBluetoothComesOn() {
        // Location and Bluetooth both start off, with nobody logged in, to check the order in
        // which connect asks for them.
        shadowOf(locationManager()).setLocationEnabled(false);
        shadowOf(adapter).setEnabled(false);
        SensThysConnectionActivity screen = open(SensThysConnectionActivity.class);
        Button connect = screen.findViewById(R.id.connectButton);

        connect.performClick();
        // Location is asked for first: the click starts the location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

        // The user turns location on: the system announces the mode change.
        shadowOf(locationManager()).setLocationEnabled(true);
        // The mode-change broadcast lets the screen see that location is on; the next click then
        // asks to enable Bluetooth and starts no scan while it is off.
        app.sendBroadcast(new Intent(LocationManager.MODE_CHANGED_ACTION));
        idleFor(0);
        connect.performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted().getAction());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());

        ((CompoundButton) screen.findViewById(R.id.autoconnect)).setChecked(true);
        shadowOf(adapter).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_TURNING_ON)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idleFor(0);
        TextView status = screen.findViewById(R.id.status);
        assertEquals("--Scanning", status.getText().toString());
        idleFor(3500);
        assertEquals("--Connected", status.getText().toString());
    }

    @Test
    public void tripTagReadsArePostedEachPeriodAndBoardAndDropStudents() throws Exception {
        login("driver", "driver123");
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<Intent> reloads = new ArrayList<>();
        // Collects each local broadcast under this action; the test expects one after each period
        // that posted reads, so the count shows the post finished.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloads.add(intent);
            }
        }, new IntentFilter("custom-event-synthesisBroadcastManager"));

        // The route list looks for the reader as it opens; the driver then starts Maple Morning.
        RouteListActivity routes = open(RouteListActivity.class);
        // Opening the route list starts the scan and connection by itself; 3.5 s of looper time
        // lets it connect.
        idleFor(3500);
        SensThysReader reader = SensThysReader.getInstance(app);
        assertTrue(reader.isConnected());
        // Stopped before the trip starts, so no real-time timer run can interleave with the
        // periods the test runs.
        Object manager = tagTimerTakenOver();
        RecyclerView list = routes.findViewById(R.id.routelist);
        waitFor(() -> list.getAdapter() != null);
        pickRoute(routes, "Maple Morning").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server holds running trip 301 and the reader reports tags, so the reads
        // below belong to the trip.
        waitFor(() -> server.state().runningTrip(301) != null && reader.isTagReportingOn());
        State.Trip trip = server.state().runningTrip(301);

        notifyTag(1, AVA);
        notifyTag(2, LIAM);
        notifyTag(1, AVA);
        // One period posts the reads gathered since the last: AVA and LIAM, read three times in
        // all, mark 401 and 402 as on board.
        period(manager);
        waitFor(() -> "1".equals(trip.boarding.get(401)) && "1".equals(trip.boarding.get(402)));
        waitFor(() -> reloads.size() == 1);

        // Next period: Ava is gone, Liam still there, Noah new; the bus has just left stop 201.
        notifyTag(2, LIAM);
        notifyTag(1, NOAH);
        // The exit stop sent with this period marks stop 201 as left on the server's trip.
        reader.setExitStopId(201);
        period(manager);
        // AVA was not read this period, so 401 drops to "0", while NOAH boards as 403 and LIAM
        // stays on.
        waitFor(() -> "0".equals(trip.boarding.get(401)) && "1".equals(trip.boarding.get(403)));
        assertEquals("1", trip.boarding.get(402));
        assertTrue(trip.left.containsKey(201));
        waitFor(() -> reloads.size() == 2);

        // The trip ends: reads are no longer reported.
        reader.setTagReportingOn(false);
        notifyTag(1, LUCAS);
        period(manager);
        // No PostTagReading call is running or queued on the app's OkHttp dispatcher, and LUCAS
        // (406) never gets a boarding entry.
        Dispatcher http = ((OkHttpClient) ApiClient.getApiClient(app).callFactory()).dispatcher();
        List<Call> calls = new ArrayList<>(http.runningCalls());
        calls.addAll(http.queuedCalls());
        assertTrue(calls.stream().noneMatch(c -> c.request().url().encodedPath().endsWith("PostTagReading")));
        assertNull(trip.boarding.get(406));
    }

    /**
     * SensThysBleManager runs its tag update on a java.util.Timer every 60 s of real time, on the
     * timer's own thread, from the moment the reader is connected. The test stops that timer once
     * (its first run, at the connection, found reporting off) and runs each period's update itself.
     */
    private Object tagTimerTakenOver() throws Exception {
        // bleManager and stopTagUpdateTimer are private, so both are reached by reflection.
        Field field = SensThysReader.class.getDeclaredField("bleManager");
        field.setAccessible(true);
        Object manager = field.get(SensThysReader.getInstance(app));
        Method stop = manager.getClass().getDeclaredMethod("stopTagUpdateTimer");
        stop.setAccessible(true);
        stop.invoke(manager);
        return manager;
    }

    private static void period(Object manager) throws Exception {
        // Runs one period's tag update on the test thread, where the stopped timer would have run
        // it on its own.
        Method update = manager.getClass().getDeclaredMethod("updateRfidTags");
        update.setAccessible(true);
        update.invoke(manager);
    }

    /** The reader's side of a new GATT connection: its services, and the link coming up. */
    private void serveReader(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // The inventory characteristic reads, writes and notifies, starting at 0x00, which the
        // screen shows as off; the tag characteristic only reads and notifies, starting empty.
        BluetoothGattCharacteristic inventory = characteristic(INVENTORY_CHAR, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        inventory.setValue(new byte[]{0x00});
        BluetoothGattCharacteristic tag = characteristic(TAG_CHAR, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        tag.setValue(new byte[0]);
        shadow.addDiscoverableService(service(INVENTORY_SERVICE, inventory));
        shadow.addDiscoverableService(service(TAG_SERVICE, tag));
        // Both characteristics accept notification subscriptions from the app.
        shadow.allowCharacteristicNotification(inventory);
        shadow.allowCharacteristicNotification(tag);
        // The connection is reported from a later main-looper task, not from inside connectGatt,
        // so the app gets it as a callback after the call returns.
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(reader.getAddress()));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        // Every characteristic gets read and write permissions and a readable, writable CCCD
        // descriptor.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic c) {
        BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(c);
        return s;
    }

    /** The app's latest GATT connection to the reader. */
    private BluetoothGatt readerGatt() {
        List<BluetoothGatt> gatts = shadowOf(reader).getBluetoothGatts();
        // The last GATT in the list is the latest connection; with none yet, get(-1) throws
        // IndexOutOfBoundsException.
        return gatts.get(gatts.size() - 1);
    }

    private ShadowBluetoothGatt gatt() {
        return shadowOf(readerGatt());
    }

    /**
     * A tag read as the reader notifies it (byte 0 antenna, then the EPC), delivered as the
     * Android stack does: the value set on the characteristic, then the registered callback.
     */
    private void notifyTag(int antenna, String epc) {
        String[] hex = epc.split("-");
        byte[] value = new byte[hex.length + 1];
        value[0] = (byte) antenna;
        // AVA splits into 12 hex bytes, so value has 13: value[0] is the antenna, and value[1] is
        // parseInt("E2", 16) = 226, cast to byte -30.
        for (int i = 0; i < hex.length; i++) value[i + 1] = (byte) Integer.parseInt(hex[i], 16);
        BluetoothGatt gatt = readerGatt();
        BluetoothGattCharacteristic tag = gatt.getService(TAG_SERVICE).getCharacteristic(TAG_CHAR);
        tag.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tag, value);
        // Runs what the callback posted to the main looper, so the screen is up to date when
        // notifyTag returns.
        idleFor(0);
    }

    /** An advertisement carrying a complete local name. */
    private static ScanResult advert(BluetoothDevice device, String name) {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        // AD structures are length, type, data: first a structure of length 2 with type 0x01 and
        // one data byte, then the name under type 0x09; for "SenX-R1" n has 7 bytes, bytes holds
        // 12, and bytes[3] is 8, counting the type byte.
        byte[] bytes = new byte[3 + 2 + n.length];
        bytes[0] = 2;
        bytes[1] = 0x01;
        bytes[2] = 0x06;
        bytes[3] = (byte) (n.length + 1);
        bytes[4] = 0x09;
        System.arraycopy(n, 0, bytes, 5, n.length);
        return new ScanResult(device, ScanRecord.parseFromBytes(bytes), -60, 0);
    }
}
