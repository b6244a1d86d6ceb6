/*
 * Gson binds a list of past bus trips: status, message, an untyped record ID and Record entries.
 * Each entry has a trip ID, planned and actual start and end dates as strings, the vehicle, the
 * route name and a Boolean trip status. Each Record also carries its own totalRecords value.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBusTripHistoryModelclass implements Serializable {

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

    public class Record implements Serializable {

        /**
         * The JSON keys use snake case and pK_ or fK_ prefixes while the Java names are camel
         * case. A field can be renamed without changing the JSON it reads as long as this
         * annotation stays.
         */
        @SerializedName("update_by_user_id")
        @Expose
        public String updateByUserId;
        @SerializedName("pK_BusTripID")
        @Expose
        public Integer pKBusTripID;
        @SerializedName("tripStartDate")
        @Expose
        public String tripStartDate;
        @SerializedName("tripEndDate")
        @Expose
        public String tripEndDate;
        @SerializedName("actualStartDateTime")
        @Expose
        public String actualStartDateTime;
        @SerializedName("actualEndDateTime")
        @Expose
        public String actualEndDateTime;
        /**
         * Declared as a String, so a JSON number here arrives as its text form.
         */
        @SerializedName("fK_VehicleID")
        @Expose
        public String fKVehicleID;
        @SerializedName("tripStatus")
        @Expose
        public Boolean tripStatus;
        @SerializedName("vehicleNumber")
        @Expose
        public String vehicleNumber;
        @SerializedName("busRouteName")
        @Expose
        public String busRouteName;
        @SerializedName("totalRecords")
        @Expose
        public Integer totalRecords;

    }

}
