package com.dornevo.EduTrax.SensThys.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Receives what SensThysBleManager decodes from the reader: inventory state changes and tag
 * reads.
 */
public interface ReadingDelegate {

    void onInventoryStateChanged(BluetoothDevice device, boolean isRunning);

    void onNewTag(String epc, int antenna);
}
