/*
 * Holds a notification list response parsed by Gson: a status flag, a message and a record ID,
 * plus a list of notification entries in the nested Record class. Callers read the list from
 * record and can change an entry's received flag locally through setReceived.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetNotificationListModelclass implements Serializable{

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
     * Starts as null and stays null when the response has no record key or sends null, so check
     * for null before iterating.
     */
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    public class Record {

        @SerializedName("pK_UniversalNotificationID")
        @Expose
        public String pKUniversalNotificationID;
        @SerializedName("notificationType")
        @Expose
        public String notificationType;
        @SerializedName("notificationTitle")
        @Expose
        public String notificationTitle;
        @SerializedName("notificationDesc")
        @Expose
        public String notificationDesc;
        @SerializedName("lat")
        @Expose
        public String lat;
        @SerializedName("long")
        @Expose
        public String _long;
        @SerializedName("alt")
        @Expose
        public String alt;
        @SerializedName("createdDate")
        @Expose
        public String createdDate;
        @SerializedName("isReceived")
        @Expose
        public Boolean isReceived;
        /**
         * Typed as Object, so Gson fills it with whatever the JSON holds: a String, Double,
         * Boolean, a List, a Map or null.
         */
        @SerializedName("receivedDateTime")
        @Expose
        public Object receivedDateTime;
        @SerializedName("fK_UserID")
        @Expose
        public Object fKUserID;
        @SerializedName("fK_ExternalUserID")
        @Expose
        public Object fKExternalUserID;

        /**
         * Only assigns isReceived on this object. It does not tell the server anything.
         */
        public void setReceived(Boolean received) {
            isReceived = received;
        }
    }

}
