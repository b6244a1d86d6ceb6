/*
 * Maps a login reply: a status flag and message, a numeric record id, an untyped record, account
 * credential strings, a free-version flag, a role object and lists of persons and teams. Gson
 * fills the public fields by @SerializedName key, and absent keys leave them null.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginModelclass implements Serializable
{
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
     * Typed as Object, so Gson gives a LinkedTreeMap for a JSON object, a Double for a number and
     * null for JSON null.
     */
    @SerializedName("record")
    @Expose
    public Object record;
    @SerializedName("calAmpUserName")
    @Expose
    public String calAmpUserName;
    @SerializedName("calAmpPassword")
    @Expose
    public String calAmpPassword;
    @SerializedName("isFreeVersion")
    @Expose
    public Boolean isFreeVersion;
    /**
     * Null when the key is missing; [] yields an empty list, and the same holds for teamList.
     */
    @SerializedName("personList")
    @Expose
    public List<PersonList> personList = null;
    @SerializedName("userRole")
    @Expose
    public UserRole userRole;
    @SerializedName("teamList")
    @Expose
    public List<TeamList> teamList = null;

    public class PersonList implements Serializable {

        @SerializedName("personId")
        @Expose
        public Integer personId;
        @SerializedName("personName")
        @Expose
        public String personName;
        /**
         * Boxed Integer linking each person entry to a numeric device id; null if absent.
         */
        @SerializedName("calAmpDeviceId")
        @Expose
        public Integer calAmpDeviceId;

    }

    /**
     * A single role entry with text and value strings plus selected and disabled flags; group is
     * untyped and comes back as Gson's default mapping of whatever JSON it holds.
     */
    public class UserRole implements Serializable {

        @SerializedName("group")
        @Expose
        public Object group;
        @SerializedName("disabled")
        @Expose
        public Boolean disabled;
        @SerializedName("text")
        @Expose
        public String text;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("selected")
        @Expose
        public Boolean selected;

    }
    public class TeamList implements Serializable {

        /**
         * vehicleID and teamId are both boxed Integers and can be null independently.
         */
        @SerializedName("vehicleID")
        @Expose
        public Integer vehicleID;
        @SerializedName("teamId")
        @Expose
        public Integer teamId;
        @SerializedName("teamName")
        @Expose
        public String teamName;

    }
}
