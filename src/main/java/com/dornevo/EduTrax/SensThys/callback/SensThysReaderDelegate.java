package com.dornevo.EduTrax.SensThys.callback;

/**
 * Receives the SensThysReader's events: connection state (SensThysReader.SensThysStatus*),
 * inventory on/off and every tag read (its EPC).
 */
public interface SensThysReaderDelegate {

    void onNewTagRead(String epc);

    void onInventoryStateChange(boolean on);

    void onConnectionStateChange(int state);
}
