package com.dornevo.EduTrax.SensThys.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import java.util.Locale;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * Decodes a value of the tag characteristic. Format: byte 0 is the antenna number (unsigned),
 * bytes 1..n are the tag's EPC, reported as upper-case hex bytes joined by '-', e.g.
 * {0x02, 0xE2, 0x80, 0x11} is antenna 2, EPC "E2-80-11". A value shorter than 2 bytes goes to
 * onInvalidDataReceived.
 */
public abstract class TagDataCallback implements ProfileDataCallback {

    @Override
    public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
        if (data.size() < 2) {
            onInvalidDataReceived(device, data);
            return;
        }
        final int antenna = data.getIntValue(Data.FORMAT_UINT8, 0);
        final byte[] value = data.getValue();
        final StringBuilder epc = new StringBuilder();
        for (int i = 1; i < value.length; i++) {
            if (i > 1) {
                epc.append('-');
            }
            epc.append(String.format(Locale.US, "%02X", value[i] & 0xFF));
        }
        onNewTag(epc.toString(), antenna);
    }

    /**
     * Called for every valid tag read.
     */
    public abstract void onNewTag(String epc, int antenna);
}
