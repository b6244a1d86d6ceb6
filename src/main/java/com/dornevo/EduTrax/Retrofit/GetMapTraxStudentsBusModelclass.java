/*
 * Gson binds vehicle positions in the same shape as the bus map response, but the nested class is
 * named Record and it has no recordID. Each entry holds a breadcrumb, team, coordinates,
 * connection and dispatch flags, an image path, and untyped assets, address, created date and time
 * taken.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMapTraxStudentsBusModelclass {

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

    public class Record {

        @SerializedName("breadcrumbID")
        @Expose
        public String breadcrumbID;
        @SerializedName("teamId")
        @Expose
        public Integer teamId;
        @SerializedName("teamName")
        @Expose
        public String teamName;
        /**
         * Boxed Doubles that are null when missing, so check both before building a map point from
         * them.
         */
        @SerializedName("lat")
        @Expose
        public Double lat;
        /**
         * Named _long because long is a reserved word. The annotation keeps the JSON key long.
         */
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
