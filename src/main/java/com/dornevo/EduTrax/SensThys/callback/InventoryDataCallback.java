package com.dornevo.EduTrax.SensThys.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * Decodes the inventory characteristic, read, notified or written: one byte, 0x01 inventory on,
 * 0x00 off. Anything else goes to onInvalidDataReceived.
 */
public abstract class InventoryDataCallback implements ProfileDataCallback, DataSentCallback {

    @Override
    public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
        parse(device, data);
    }

    @Override
    public void onDataSent(@NonNull final BluetoothDevice device, @NonNull final Data data) {
        parse(device, data);
    }

    private void parse(@NonNull final BluetoothDevice device, @NonNull final Data data) {
        if (data.size() != 1) {
            onInvalidDataReceived(device, data);
            return;
        }
        final int state = data.getIntValue(Data.FORMAT_UINT8, 0);
        if (state == 0x01) {
            onInventoryStateChanged(device, true);
        } else if (state == 0x00) {
            onInventoryStateChanged(device, false);
        } else {
            onInvalidDataReceived(device, data);
        }
    }

    /**
     * Called with the state the reader reported or that was written to it.
     */
    public abstract void onInventoryStateChanged(@NonNull final BluetoothDevice device, final boolean inventoryOnOff);
}
