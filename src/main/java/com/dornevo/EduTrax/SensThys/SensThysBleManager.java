/*
 * Drives a SensThys RFID reader over Bluetooth LE and reports the tags it sees to the server. On
 * service discovery the GATT callback subscribes to a tag characteristic and an inventory
 * characteristic, and starts a one-minute timer. Each tag notification adds a tag to activeTags
 * and updates LiveData and the optional ReadingDelegate. Each timer tick moves those tags out and
 * compares them with the previous tick's set, marking them new (1), still present (-1) or gone
 * (0), then posts them with vehicle, trip, device and exit-stop ids read from preferences.
 * Inventory on/off is written to its characteristic, and the reply flows back through the same
 * callback that updates inventoryOn.
 */
package com.dornevo.EduTrax.SensThys;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.BaseResponseModel;
import com.dornevo.EduTrax.SensThys.callback.InventoryDataCallback;
import com.dornevo.EduTrax.SensThys.callback.ReadingDelegate;
import com.dornevo.EduTrax.SensThys.callback.TagDataCallback;
import com.dornevo.EduTrax.SensThys.data.RfIdTag;
import com.dornevo.EduTrax.SensThys.data.SensThysInventory;
import com.dornevo.EduTrax.activity.NovoTraxApplication;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.LegacyBleManager;
import no.nordicsemi.android.ble.data.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Nordic legacy manager supplies connection handling and request queueing; this subclass adds
 * the GATT callback, notification handling and periodic tag reporting.
 */
public class SensThysBleManager extends LegacyBleManager {
    /**
     * Inventory service UUID
     */
    public final static UUID INV_UUID_SERVICE = UUID.fromString("00000001-1E3B-FAD4-74E2-97A033F1BFAA");
    /**
     * Tag service UUID
     */
    public final static UUID TAG_UUID_SERVICE = UUID.fromString("00000001-1E3C-FAD4-74E2-97A033F1BFAA");
    /**
     * Tag characteristic UUID
     */
    private final static UUID LBS_UUID_TAG_CHAR = UUID.fromString("00000002-1e3c-fad4-74e2-97a033f1bfaa");
    /**
     * Inventory characteristic UUID
     */
    private final static UUID LBS_UUID_INVENTORY_CHAR = UUID.fromString("00000002-1e3b-fad4-74e2-97a033f1bfaa");
    /**
     * Tags seen since the last timer tick. Notification callbacks and the Timer thread both use
     * it, so every access synchronizes on the list itself. Duplicates are found with contains, so
     * RfIdTag.equals decides what counts as the same tag.
     */
    private final ArrayList<RfIdTag> activeTags = new ArrayList<>();
    /**
     * Snapshot from the previous tick, replaced on every reporting tick; when it is empty the next
     * tick reports every current tag as new.
     */
    private ArrayList<RfIdTag> lastKnownTags = new ArrayList<>();
    /**
     * Both LiveData fields are updated with setValue, which LiveData only permits on the main
     * thread.
     */
    private final MutableLiveData<Boolean> inventoryState = new MutableLiveData<>();
    private final MutableLiveData<RfIdTag> tagState = new MutableLiveData<>();
    /**
     * Sent as exitStopID in the next post; after a successful post it is reset to 0 only if nobody
     * changed it while the request was in flight.
     */
    private int exitStopId = 0;
    String TAG = "BleManager";
    private BluetoothGattCharacteristic tagCharacteristic, inventoryCharacteristic;
    /**
     * Set during service discovery; when false, the GATT cache is cleared on disconnect.
     */
    private boolean supported;
    private ReadingDelegate readingDelegate;
    /**
     * Receives tag characteristic data from notifications and from the initial read in initialize.
     */
    private final TagDataCallback buttonCallback = new TagDataCallback() {
        @Override
        public void onNewTag(String epc, int antenna) {

            Log.d(TAG, "onNewTag: " + epc);
            // An all-FF EPC is dropped entirely: no LiveData update, no list entry and no delegate
            // call.
            if ("FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF-FF".equals(epc)) {
                Log.d(TAG, "onNewTag: Skipped Garbage Tag");
            } else {
                RfIdTag tag = new RfIdTag(antenna, epc);

                // Published for every accepted read, repeats included, while the list below keeps
                // only the first sighting.
                tagState.setValue(tag);

                synchronized (activeTags) {
                    if (activeTags.contains(tag)) {
                        log(Log.INFO, "Tag already exist " + epc);
                    } else {
                        log(Log.INFO, "NEW tag " + epc + "   antenna " + antenna);
                        // Location is captured only on the first sighting within the current
                        // minute, so repeat reads keep that first position.
                        tag.location=NovoTraxApplication.getLocation(getContext());
                        activeTags.add(tag);
                    }
                }
                if (readingDelegate != null) {
                    readingDelegate.onNewTag(epc, antenna);
                }
            }
        }

        @Override
        public void onInvalidDataReceived(@NonNull final BluetoothDevice device,
                                          @NonNull final Data data) {
            // Data can only invalid if we read them. We assume the app always sends correct data.
            log(Log.WARN, "Invalid data received: " + data);
        }
    };


    /**
     * A stored SelectedRoute turns reporting on from the start; the default of -1 means no route
     * is selected, leaving reporting off.
     */
    public SensThysBleManager(@NonNull final Context context) {
        super(context);
        int routeID = PowerPreference.getDefaultFile().getInt("SelectedRoute", -1);
        if (routeID != -1) {
            tagReportingOn = true;
        }
    }

    private final InventoryDataCallback inventoryCallback = new InventoryDataCallback() {
        @Override
        public void onInventoryStateChanged(@NonNull final BluetoothDevice device,
                                            final boolean inventoryOnOff) {
            // Updated from notifications, reads and write replies alike; turnInventory compares
            // against this value to skip redundant writes.
            inventoryOn = inventoryOnOff;
            log(Log.INFO, "LED " + (inventoryOnOff ? "ON" : "OFF"));
            inventoryState.setValue(inventoryOnOff);
            if (readingDelegate != null) {
                readingDelegate.onInventoryStateChanged(device, inventoryOnOff);
            }
        }

        @Override
        public void onInvalidDataReceived(@NonNull final BluetoothDevice device,
                                          @NonNull final Data data) {
            // Data can only invalid if we read them. We assume the app always sends correct data.
            log(Log.WARN, "Invalid data received: " + data);
        }
    };
    /**
     * Both flags default to false until a callback or the constructor sets them.
     */
    private boolean inventoryOn, tagReportingOn;

    @NonNull
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new SensThysBleManager.BlinkyBleManagerGattCallback();
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        return !supported;
    }


    /**
     * The delegate is notified after the manager's own state is updated; null disables those
     * calls.
     */
    public void setReadingDelegate(ReadingDelegate readingDelegate) {
        this.readingDelegate = readingDelegate;
    }


    /**
     * Returns a copy, because the timer clears the live list every minute.
     */
    public ArrayList<RfIdTag> getActiveTags() {
        synchronized (activeTags) {
            return new ArrayList<>(activeTags);
        }
    }

    public boolean isInventoryOn() {
        return inventoryOn;
    }

    public boolean isTagReportingOn() {
        return tagReportingOn;
    }

    /**
     * Clearing lastKnownTags makes the next tick report every current tag as new; tags already in
     * activeTags are kept.
     */
    public void setTagReportingOn(boolean tagReportingOn) {
        this.tagReportingOn = tagReportingOn;
        clearTags();
    }

    public void setExitStopId(int stopID) {
        Log.d(TAG, "stopID:stopID " + stopID);
        this.exitStopId = stopID;
    }

    /**
     * Runs on the Timer thread every minute. Example: last tick {A,B}, this tick {B,C} gives B
     * state -1, C state 1 and A state 0, and the report is [B, C, A].
     */
    synchronized void updateRfidTags() {
        Log.d(TAG, "updateRfidTags: tagReportingOn-" + tagReportingOn);
        if (tagReportingOn) {
            Log.d(getClass().getName(), "Update tag started ......");
            final ArrayList<RfIdTag> currentTags;
            synchronized (activeTags) {
                // Copying and clearing under one lock means a tag arriving during the diff lands
                // in the next minute instead of being lost.
                currentTags = new ArrayList<>(activeTags);
                activeTags.clear();
            }
            // first run
            if (lastKnownTags == null || lastKnownTags.size() == 0) {
                for (RfIdTag rfIdTag : currentTags) {
                    rfIdTag.state = 1;
                }
                //update the last known tag to  be the current tag
                lastKnownTags = currentTags;
                // new all tags should be  in the new state.
                sendTags(new ArrayList<>(currentTags));
            } else {
                List<RfIdTag> tagsToReport = new ArrayList<>();
                // mark tags as still present (-1) or new (1)
                for (RfIdTag tag : currentTags) {
                    if (lastKnownTags.contains(tag)) {
                        tag.state = -1;
                    } else {
                        tag.state = 1;
                    }
                    tagsToReport.add(tag);
                }
                //send retired tags
                for (RfIdTag tag : lastKnownTags) {
                    // Previous tags absent now are appended with state 0; they are not kept in the
                    // new lastKnownTags, so each one is reported gone only once.
                    if (!tagsToReport.contains(tag)) {
                        tag.state = 0;
                        tagsToReport.add(tag);
                    }
                }
                //update the last known tag to  be the current tag
                lastKnownTags = currentTags;

                sendTags(tagsToReport);
            }
        }
    }

    /**
     * Rechecks the flag because reporting may be switched off between the timer tick and the send;
     * an empty list triggers no request.
     */
    void sendTags(List<RfIdTag> tagList) {
        Log.d(TAG, "sendTags: tagReportingOn" + tagReportingOn);
        if (tagReportingOn) {
            for (RfIdTag tag : tagList) {
                Log.d(getClass().getName(), String.format("%s --->  %s", tag.getStateString(), tag.epc));
            }
            // Do the sending.....
            if (!tagList.isEmpty()) {
                postTagReading(tagList);
            } else {
                Log.d(TAG, "sendTags: empty list");
            }
        }
    }

    private void postTagReading(List<RfIdTag> tagList) {
        // vehicleID and SelectedRoute are read without a default value, unlike mobileDeviceID,
        // which falls back to 0.
        int vehicleID = PowerPreference.getDefaultFile().getInt("vehicleID");
        int tripID = PowerPreference.getDefaultFile().getInt("SelectedRoute");
        int mobileDeviceID = PowerPreference.getDefaultFile().getInt("mobileDeviceID", 0);
        boolean connectionStatus = true;

        JsonObject jsonObject = new JsonObject();


        jsonObject.addProperty("vehicleID", vehicleID);
        jsonObject.addProperty("tripID", tripID);
        jsonObject.addProperty("mobileDeviceID", mobileDeviceID);
        jsonObject.addProperty("connectionStatus", connectionStatus);
        // Captured so the response handler can tell whether exitStopId was replaced while the
        // request was pending.
        final int sentStopId = exitStopId;
        jsonObject.addProperty("exitStopID", sentStopId);
        JsonArray jsonArray = new JsonArray();
        for (RfIdTag model : tagList) {
            String currentDate = DateHelper.toServerDateString(model.date);
            JsonObject jsonObject_IN = new JsonObject();
            jsonObject_IN.addProperty("antennaNumber", model.antenna);
            jsonObject_IN.addProperty("epc", model.epc);
            // RSSI is not taken from the reader; 0 is sent for every tag.
            jsonObject_IN.addProperty("rssi", 0);
            jsonObject_IN.addProperty("state", model.state);
            jsonObject_IN.addProperty("currentReadingTime", currentDate);
            // Coordinates are sent as strings and left out for tags that had no location at first
            // sighting.
            if (model.location != null) {
                jsonObject_IN.addProperty("longitude", String.valueOf(model.location.getLongitude()));
                jsonObject_IN.addProperty("latitude", String.valueOf(model.location.getLatitude()));
                jsonObject_IN.addProperty("altitude", String.valueOf(model.location.getAltitude()));
            }

            jsonArray.add(jsonObject_IN);
        }
        jsonObject.add("tags", jsonArray);

        Log.d(TAG, "postTagReading:jsonObject- " + jsonObject.toString());
        ApiInterface apiInterface = ApiClient.getApiClient(getContext()).create(ApiInterface.class);
        apiInterface.postTagReading(PowerPreference.getDefaultFile().getString("token"), jsonObject).enqueue(new Callback<BaseResponseModel<String>>() {
            @Override
            public void onResponse(Call<BaseResponseModel<String>> call, Response<BaseResponseModel<String>> response) {
                BaseResponseModel<String> status = response.body();
                Log.d(TAG, "onResponse: postTagReading statuss- " + new Gson().toJson(response.body()) + "   --code-" + response.code() + "---" + response.message());
                // Success needs a parsed body whose status is true; a null body, such as on an
                // HTTP error, counts as failure and changes nothing.
                boolean isSuccess = status != null && status.status;

                if (isSuccess) {
                    // Example: stop 7 is posted, then setExitStopId(9) runs before the reply; 9 is
                    // kept and goes with the next post instead of being reset.
                    if (exitStopId == sentStopId) {
                        exitStopId = 0;
                    }
                    Log.d(TAG, "stopID:stopID " + exitStopId);
                    // Local receivers registered for this action are told that a post succeeded.
                    Intent intent = new Intent("custom-event-synthesisBroadcastManager");
                    LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
                    Log.d(TAG, "synthesisBroadcastManager: sent");

                }


            }

            @Override
            public void onFailure(Call<BaseResponseModel<String>> call, Throwable t) {
                // The tags from that tick are not resent, since lastKnownTags was already replaced
                // before posting.
                Toast.makeText(getContext(), "Errorq" + t, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onFailure: " + t);
            }
        });
    }

    private Timer timer;

    /**
     * Obtains the inventory and tag characteristics when the services are discovered,
     * registers their callbacks, enables notifications and starts the tag update timer.
     */
    private class BlinkyBleManagerGattCallback extends BleManagerGattCallback {

        /**
         * Callbacks are registered before the reads and notification enables are queued, so the
         * first values and every later notification reach them.
         */
        @Override
        protected void initialize() {
            setNotificationCallback(tagCharacteristic).with(buttonCallback);
            setNotificationCallback(inventoryCharacteristic).with(inventoryCallback);
            readCharacteristic(inventoryCharacteristic).with(inventoryCallback).enqueue();
            readCharacteristic(tagCharacteristic).with(buttonCallback).enqueue();
            enableNotifications(tagCharacteristic).enqueue();
            enableNotifications(inventoryCharacteristic).enqueue();
            // The timer's first run has zero delay, so a report is attempted as soon as
            // initialization is queued.
            startTagUpdateTimer();
        }

        /**
         * Returns true whatever was found, so the connection proceeds; the real result goes into
         * supported, which needs both characteristics and a writable inventory characteristic.
         */
        @Override
        public boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
            final BluetoothGattService inventoryService = gatt.getService(INV_UUID_SERVICE);
            if (inventoryService != null) {
                inventoryCharacteristic = inventoryService.getCharacteristic(LBS_UUID_INVENTORY_CHAR);
            }
            final BluetoothGattService tagService = gatt.getService(TAG_UUID_SERVICE);
            if (tagService != null) {
                tagCharacteristic = tagService.getCharacteristic(LBS_UUID_TAG_CHAR);
            }
            boolean writeRequest = false;
            if (inventoryCharacteristic != null) {
                final int rxProperties = inventoryCharacteristic.getProperties();
                writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            }

            supported = tagCharacteristic != null && inventoryCharacteristic != null && writeRequest;
            return true;
        }

        @Override
        protected void onDeviceDisconnected() {
            // With the characteristics null, turnInventory does nothing until the services are
            // discovered again.
            tagCharacteristic = null;
            inventoryCharacteristic = null;
            stopTagUpdateTimer();

        }
    }

    /**
     * Cancelling first keeps at most one timer alive; it fires at once and then every 60 000 ms on
     * the Timer's own thread.
     */
    void startTagUpdateTimer() {
        stopTagUpdateTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateRfidTags();
                Log.d(TAG, "run: updateRfidTags Timer");
            }
        }, 0, 60 * 1000);
    }

    void stopTagUpdateTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Synchronized with updateRfidTags, so the last-known set cannot be cleared partway through a
     * comparison.
     */
    synchronized void clearTags() {
        lastKnownTags.clear();
    }

    /**
     * Skips the write when there is no inventory characteristic or the reader already reports the
     * requested state; inventoryOn changes only when the write's callback fires.
     */
    public void turnInventory(final boolean inventoryOnOFf) {
        if (inventoryCharacteristic == null) {
            return;
        }
        if (inventoryOn == inventoryOnOFf) {
            return;
        }

        log(Log.VERBOSE, "Turning Inventory " + (inventoryOnOFf ? "ON" : "OFF") + "...");
        writeCharacteristic(inventoryCharacteristic, inventoryOnOFf ? SensThysInventory.turnOn() : SensThysInventory.turnOff())
                .with(inventoryCallback)
                .enqueue();
    }
}
