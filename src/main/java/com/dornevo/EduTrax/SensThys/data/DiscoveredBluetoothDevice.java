package com.dornevo.EduTrax.SensThys.data;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * A device seen while scanning, with the name it advertised.
 */
public class DiscoveredBluetoothDevice {

    /**
     * Advertised-name prefixes of SensThys readers (compared ignoring case).
     */
    private static final String[] SENSTHYS_NAME_PREFIXES = {"SensThys", "SenX"};

    private final BluetoothDevice device;
    private String name;

    public DiscoveredBluetoothDevice(ScanResult scanResult) {
        device = scanResult.getDevice();
        update(scanResult);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    /**
     * Takes the name from a newer result of the same device, e.g. one with a scan response.
     */
    public void update(ScanResult scanResult) {
        String newName = null;
        ScanRecord record = scanResult.getScanRecord();
        if (record != null) {
            newName = record.getDeviceName();
        }
        if (newName == null) {
            try {
                newName = scanResult.getDevice().getName();
            } catch (SecurityException e) {
                // No BLUETOOTH_CONNECT permission: the name is unknown.
            }
        }
        if (newName != null) {
            name = newName;
        }
    }

    public boolean matches(ScanResult scanResult) {
        return device.getAddress().equals(scanResult.getDevice().getAddress());
    }

    public boolean isSensThysDevice() {
        if (name == null) {
            return false;
        }
        for (String prefix : SENSTHYS_NAME_PREFIXES) {
            if (name.regionMatches(true, 0, prefix, 0, prefix.length())) {
                return true;
            }
        }
        return false;
    }
}
