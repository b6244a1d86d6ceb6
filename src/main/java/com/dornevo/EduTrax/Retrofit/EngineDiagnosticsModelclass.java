/*
 * Gson binds a JSON response of engine trip diagnostics onto these public fields: a Boolean
 * status, a message, an untyped record ID and a list of per-trip readings. Each @SerializedName
 * gives the JSON key. @Expose keeps a field when the Gson instance includes only exposed fields.
 * Keys missing from the JSON leave the boxed fields null, so readers must null-check them before
 * unboxing.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EngineDiagnosticsModelclass implements Serializable {
    @SerializedName("recordID")
    @Expose
    public Object recordID;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing response object.
     */
    public class Record {

        @SerializedName("vehicleNumber")
        @Expose
        public String vehicleNumber;
        @SerializedName("distanceStart")
        @Expose
        public Float distanceStart;
        @SerializedName("distanceEnd")
        @Expose
        public Float distanceEnd;
        @SerializedName("distance")
        @Expose
        public Float distance;
        @SerializedName("fuelStart")
        @Expose
        public Float fuelStart;
        @SerializedName("fuelEnd")
        @Expose
        public Float fuelEnd;
        @SerializedName("fuelUsed")
        @Expose
        public Float fuelUsed;
        @SerializedName("fuelConsumption")
        @Expose
        public Float fuelConsumption;
        @SerializedName("tripStart")
        @Expose
        public String tripStart;
        @SerializedName("tripEnd")
        @Expose
        public String tripEnd;
        @SerializedName("batteryOnEnd")
        @Expose
        public String batteryOnEnd;
        /**
         * Integer, so a fractional JSON number here makes Gson throw while parsing, unlike the
         * Float readings around it.
         */
        @SerializedName("enginTime")
        @Expose
        public Integer enginTime;
        @SerializedName("enginOn")
        @Expose
        public String enginOn;
        @SerializedName("fuelLevelAtStart")
        @Expose
        public Integer fuelLevelAtStart;
        @SerializedName("fuelLevelAtEnd")
        @Expose
        public Integer fuelLevelAtEnd;
        @SerializedName("calAmpDeviceId")
        @Expose
        public Integer calAmpDeviceId;
        @SerializedName("eventTime")
        @Expose
        public String eventTime;
        @SerializedName("engineTemp")
        @Expose
        public Float engineTemp;

    }
}
