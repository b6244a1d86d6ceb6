/*
 * Maps a stop-list response: the usual status, message and recordID fields, plus a list of stops,
 * each with an id, a name and coordinates.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusStopListModelclass {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("recordID")
    @Expose
    public Integer recordID;
    /**
     * Stays null when the response has no record key, so check it before iterating.
     */
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    /**
     * The coordinates are Doubles, so a missing one is null rather than zero.
     */
    public class Record {

        @SerializedName("stopID")
        @Expose
        public Integer stopID;
        @SerializedName("stopName")
        @Expose
        public String stopName;
        @SerializedName("stopLat")
        @Expose
        public Double stopLat;
        @SerializedName("stopLong")
        @Expose
        public Double stopLong;

    }

}
