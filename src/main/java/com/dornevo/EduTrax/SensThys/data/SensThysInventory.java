package com.dornevo.EduTrax.SensThys.data;

import no.nordicsemi.android.ble.data.Data;

/**
 * Values written to the inventory characteristic.
 */
public final class SensThysInventory {

    private static final byte STATE_OFF = 0x00;
    private static final byte STATE_ON = 0x01;

    /**
     * Switches inventory (tag reading) on.
     */
    public static Data turnOn() {
        return Data.opCode(STATE_ON);
    }

    /**
     * Switches inventory off.
     */
    public static Data turnOff() {
        return Data.opCode(STATE_OFF);
    }
}
