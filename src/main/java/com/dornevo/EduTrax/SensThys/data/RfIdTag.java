package com.dornevo.EduTrax.SensThys.data;

import android.location.Location;

import java.util.Date;

/**
 * One tag read: antenna, EPC, when (date, set at creation) and where (location, the device's
 * position then, may be null). state is set by the reporting: 1 new, -1 still present, 0 gone.
 * Two reads are equal when their EPCs are.
 */
public class RfIdTag {

    public int antenna;
    public String epc;
    public int state;
    public Location location;
    public Date date;

    public RfIdTag(int antenna, String epc) {
        this.antenna = antenna;
        this.epc = epc;
        this.date = new Date();
    }

    public String getStateString() {
        switch (state) {
            case 1:
                return "New";
            case -1:
                return "Present";
            case 0:
                return "Retired";
            default:
                return "Unknown";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RfIdTag)) {
            return false;
        }
        RfIdTag other = (RfIdTag) o;
        return epc == null ? other.epc == null : epc.equals(other.epc);
    }

    @Override
    public int hashCode() {
        return epc == null ? 0 : epc.hashCode();
    }
}
