/*
 * Gson binds a single-day engine diagnostics response: status, message, an untyped record ID and
 * one record object rather than a list. Unlike the trip list model, every reading in the record is
 * declared as a String. Gson stores a JSON number in such a field as its text form, so callers
 * must parse values before doing arithmetic with them.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EngineDiagnosticsModelclassDaywise implements Serializable {
    @SerializedName("recordID")
    @Expose
    public Object recordID;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * A single object that is null when the key is absent. A JSON array under this key makes Gson
     * throw while parsing.
     */
    @SerializedName("record")
    @Expose
    public Record record;

    public class Record implements Serializable {

        /**
         * Typed as Object, so Gson yields a String, Double, Boolean, map or list depending on what
         * the JSON carries.
         */
        @SerializedName("vehicleNumber")
        @Expose
        public Object vehicleNumber;
        @SerializedName("distanceStart")
        @Expose
        public String distanceStart;
        @SerializedName("distanceEnd")
        @Expose
        public String distanceEnd;
        @SerializedName("distance")
        @Expose
        public String distance;
        @SerializedName("fuelStart")
        @Expose
        public String fuelStart;
        @SerializedName("fuelEnd")
        @Expose
        public String fuelEnd;
        @SerializedName("fuelUsed")
        @Expose
        public String fuelUsed;
        @SerializedName("fuelConsumption")
        @Expose
        public String fuelConsumption;
        @SerializedName("tripStart")
        @Expose
        public String tripStart;
        @SerializedName("tripEnd")
        @Expose
        public String tripEnd;
        @SerializedName("batteryOnEnd")
        @Expose
        public String batteryOnEnd;
        @SerializedName("enginTime")
        @Expose
        public String enginTime;
        @SerializedName("enginOn")
        @Expose
        public String enginOn;
        @SerializedName("fuelLevelAtStart")
        @Expose
        public String fuelLevelAtStart;
        @SerializedName("fuelLevelAtEnd")
        @Expose
        public String fuelLevelAtEnd;
        @SerializedName("calAmpDeviceId")
        @Expose
        public String calAmpDeviceId;
        @SerializedName("eventTime")
        @Expose
        public String eventTime;
        @SerializedName("engineTemp")
        @Expose
        public String engineTemp;

    }
}
