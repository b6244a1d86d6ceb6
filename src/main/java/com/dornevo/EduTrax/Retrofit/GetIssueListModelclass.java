/*
 * Gson binds a list of vehicle issues: status, message, an Integer record ID and Record entries.
 * Each Record holds where the issue was reported and, separately, where it was completed. It also
 * carries a title, description, dispatch and expense IDs, a completion date and flag, and the
 * vehicle number and VIN. Dates arrive as strings and need parsing.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIssueListModelclass {
    @SerializedName("recordID")
    @Expose
    public Integer recordID;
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

        @SerializedName("issueID")
        @Expose
        public Integer issueID;
        @SerializedName("vehicleID")
        @Expose
        public Integer vehicleID;
        @SerializedName("issueDate")
        @Expose
        public String issueDate;
        @SerializedName("issueDesc")
        @Expose
        public String issueDesc;
        /**
         * Boxed Doubles, so a missing coordinate is null and unboxing it, for example into a map
         * point, throws NullPointerException.
         */
        @SerializedName("latitude")
        @Expose
        public Double latitude;
        @SerializedName("longitude")
        @Expose
        public Double longitude;
        @SerializedName("altitude")
        @Expose
        public Double altitude;
        /**
         * These keys are separate from the reported coordinates, and each stays null when its key
         * is absent.
         */
        @SerializedName("completedLatitude")
        @Expose
        public Double completedLatitude;
        @SerializedName("completedLongitude")
        @Expose
        public Double completedLongitude;
        @SerializedName("completedAltitude")
        @Expose
        public Double completedAltitude;
        /**
         * The creator ID is a String but the updater ID below is an Integer, so the two cannot be
         * compared without converting one of them.
         */
        @SerializedName("create_by_user_id")
        @Expose
        public String createByUserId;
        @SerializedName("update_by_user_id")
        @Expose
        public Integer updateByUserId;
        @SerializedName("update_timestamp")
        @Expose
        public String updateTimestamp;
        @SerializedName("issueTitle")
        @Expose
        public String issueTitle;
        @SerializedName("dispatchID")
        @Expose
        public Integer dispatchID;
        @SerializedName("expanceID")
        @Expose
        public Integer expanceID;
        @SerializedName("expenseAmount")
        @Expose
        public Float expenseAmount;
        @SerializedName("completedOn")
        @Expose
        public String completedOn;
        @SerializedName("completed")
        @Expose
        public Boolean completed;
        @SerializedName("vehicleNo")
        @Expose
        public String vehicleNo;
        @SerializedName("vinNumber")
        @Expose
        public String vinNumber;

    }

}
