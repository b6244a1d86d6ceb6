/*
 * Gson binds vehicle positions for a map: status, message, an untyped record ID and a list of
 * Record2 entries. Each entry gives a breadcrumb and team, latitude and longitude, connection and
 * dispatch flags, an image path and several untyped fields.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMapTraxBusModelclass {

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
    public List<Record2> record = null;

    public class Record2 {

        /**
         * A String here, unlike the outer recordID, which is untyped.
         */
        @SerializedName("recordID")
        @Expose
        public String recordID;
        @SerializedName("breadcrumbID")
        @Expose
        public String breadcrumbID;
        @SerializedName("teamId")
        @Expose
        public Integer teamId;
        @SerializedName("teamName")
        @Expose
        public String teamName;
        @SerializedName("lat")
        @Expose
        public Double lat;
        @SerializedName("long")
        @Expose
        public Double _long;
        @SerializedName("connectionStatus")
        @Expose
        public Boolean connectionStatus;
        @SerializedName("assets")
        @Expose
        public Object assets;
        @SerializedName("dispatchType")
        @Expose
        public String dispatchType;
        @SerializedName("address")
        @Expose
        public Object address;
        @SerializedName("myVehicle")
        @Expose
        public Boolean myVehicle;
        @SerializedName("onDispatch")
        @Expose
        public Boolean onDispatch;
        @SerializedName("imagePath")
        @Expose
        public String imagePath;
        @SerializedName("createdDate")
        @Expose
        public Object createdDate;
        @SerializedName("timeTaken")
        @Expose
        public Object timeTaken;

    }
}
