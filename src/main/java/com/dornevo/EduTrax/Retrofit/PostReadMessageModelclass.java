/*
 * Maps a reply describing one message: text, sender and sender ids, coordinates kept as strings, a
 * receipt flag and dates, plus status, message, recordID and record fields. Gson fills it by key,
 * and missing keys stay null.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostReadMessageModelclass implements Serializable
{

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("record")
    @Expose
    public Object record;
    /**
     * List<Object> elements come back as Gson defaults, such as LinkedTreeMap for JSON objects;
     * null when the key is missing.
     */
    @SerializedName("files")
    @Expose
    public List<Object> files = null;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("dispatchID")
    @Expose
    public Integer dispatchID;
    @SerializedName("msgText")
    @Expose
    public String msgText;
    @SerializedName("msgFrom")
    @Expose
    public String msgFrom;
    @SerializedName("senderUser")
    @Expose
    public Object senderUser;
    @SerializedName("recordID")
    @Expose
    public Integer recordID;
    @SerializedName("msgType")
    @Expose
    public String msgType;
    @SerializedName("senderTeamID")
    @Expose
    public Integer senderTeamID;
    @SerializedName("senderTransporterID")
    @Expose
    public Integer senderTransporterID;
    /**
     * Coordinates here are Strings, unlike the Float coordinates in LastKnownModelClass, so parse
     * them before numeric use.
     */
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("altitude")
    @Expose
    public String altitude;
    @SerializedName("latitude")
    @Expose
    public String latitude;
    /**
     * senderTeam and senderTransporter are separate Integer keys from senderTeamID and
     * senderTransporterID; nothing here keeps the pairs equal.
     */
    @SerializedName("senderTeam")
    @Expose
    public Integer senderTeam;
    @SerializedName("senderTransporter")
    @Expose
    public Integer senderTransporter;
    @SerializedName("isReceived")
    @Expose
    public Boolean isReceived;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("receivedDate")
    @Expose
    public String receivedDate;

}
