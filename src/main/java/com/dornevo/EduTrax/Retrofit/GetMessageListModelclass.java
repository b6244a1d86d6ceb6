/*
 * Gson binds a list of messages: status, message, an Integer record ID and Record entries. Each
 * Record holds the sender user, team and transporter, created and received dates as strings, the
 * message text and type, a received flag, a list of files and several untyped fields. Record
 * reuses the outer keys recordID, status, message and record, with its own types.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetMessageListModelclass implements Serializable {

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

    public class Record implements Serializable{

        @SerializedName("recordID")
        @Expose
        public Integer recordID;
        @SerializedName("senderUser")
        @Expose
        public String senderUser;
        @SerializedName("senderTeam")
        @Expose
        public String senderTeam;
        @SerializedName("createdDate")
        @Expose
        public String createdDate;
        @SerializedName("receivedDate")
        @Expose
        public String receivedDate;
        @SerializedName("status")
        @Expose
        public Boolean status;
        /**
         * Same key as the outer message but typed Object here, so its runtime type follows the
         * JSON.
         */
        @SerializedName("message")
        @Expose
        public Object message;
        @SerializedName("msgFrom")
        @Expose
        public String msgFrom;
        @SerializedName("msgText")
        @Expose
        public String msgText;
        @SerializedName("msgType")
        @Expose
        public String msgType;
        @SerializedName("dispatchID")
        @Expose
        public Object dispatchID;
        @SerializedName("latitude")
        @Expose
        public Object latitude;
        @SerializedName("longitude")
        @Expose
        public Object longitude;
        @SerializedName("altitude")
        @Expose
        public Object altitude;
        /**
         * An untyped record key inside each entry, distinct from the outer record list.
         */
        @SerializedName("record")
        @Expose
        public Object record;
        @SerializedName("senderTeamID")
        @Expose
        public Object senderTeamID;
        /**
         * Typed Integer, unlike the untyped senderTeamID above.
         */
        @SerializedName("senderTransporterID")
        @Expose
        public Integer senderTransporterID;
        @SerializedName("senderTransporter")
        @Expose
        public String senderTransporter;
        @SerializedName("isReceived")
        @Expose
        public Boolean isReceived;
        /**
         * Null when the key is absent. The elements are Object, so Gson yields a map, string,
         * number or boolean for each element.
         */
        @SerializedName("files")
        @Expose
        public List<Object> files = null;

    }

}
