/*
 * Holds a vehicle sanitization history response parsed by Gson: a status flag, a message and an
 * untyped recordID, plus a list of entries. Each entry gives a vehicle ID, who did the work, when
 * it was done as text, and the location as string coordinates.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetVehicleSanitizationHistoryModelclass implements Serializable{
    @SerializedName("status")
    @Expose
    public Boolean status;

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("recordID")
    @Expose
    public Object recordID;
    @SerializedName("record")
    @Expose
    public List<Record> record = null;



    /**
     * Implements Serializable so the list entries can be serialized along with the Serializable
     * outer object.
     */
    public class Record implements Serializable {

        @SerializedName("vehicleID")
        @Expose
        public Integer vehicleID;
        @SerializedName("sanitizationBy")
        @Expose
        public String sanitizationBy;
        /**
         * A raw string with no date parsing here; sorting by this field compares text, not time.
         */
        @SerializedName("dateOfSanitization")
        @Expose
        public String dateOfSanitization;
        /**
         * Coordinates come as Strings, and converting them with Double.parseDouble throws on null
         * or non-numeric text.
         */
        @SerializedName("latitude")
        @Expose
        public String latitude;
        @SerializedName("longitude")
        @Expose
        public String longitude;
        @SerializedName("altitude")
        @Expose
        public String altitude;

    }

}
