/*
 * Holds a student detail response parsed by Gson: a status flag, a message and a record ID wrap a
 * single Record object, not a list. Nearly every Record field is a String, even IDs, flags and
 * coordinates, so callers parse values themselves. Only weight and height are numeric. Any key
 * absent from the JSON leaves its field null.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetStudentDetailModelclass implements Serializable{

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Here a String, while several sibling responses type recordID as Integer or Object. Gson
     * accepts both a JSON string and a JSON number for a String field.
     */
    @SerializedName("recordID")
    @Expose
    public String recordID;
    /**
     * A single object, not a list. It is null when the key is missing or null, so callers must
     * check it before reading any student field.
     */
    @SerializedName("record")
    @Expose
    public Record record;




    /**
     * A non-static inner class whose fields mirror one student row. It does not implement
     * Serializable even though the outer class does.
     */
    public class Record {

        @SerializedName("studentProfilePath")
        @Expose
        public String studentProfilePath;
        @SerializedName("personTypeID")
        @Expose
        public String personTypeID;
        /**
         * A separate value from the outer recordID; the two are filled from different levels of
         * the JSON.
         */
        @SerializedName("recordID")
        @Expose
        public String recordID;
        @SerializedName("firstName")
        @Expose
        public String firstName;
        @SerializedName("middleName")
        @Expose
        public String middleName;
        @SerializedName("lastName")
        @Expose
        public String lastName;
        /**
         * Kept as raw text with no date parsing here. Any formatting or age calculation has to
         * parse the string in the format the server sends.
         */
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("mrn")
        @Expose
        public String mrn;
        @SerializedName("eyeColorID")
        @Expose
        public String eyeColorID;
        @SerializedName("bloodTypeID")
        @Expose
        public String bloodTypeID;
        @SerializedName("hairColorID")
        @Expose
        public String hairColorID;
        @SerializedName("raceEthnicGroupID")
        @Expose
        public String raceEthnicGroupID;
        /**
         * Float, so a JSON number like 62.5 maps directly. A non-numeric string here makes Gson
         * throw during parsing.
         */
        @SerializedName("weight")
        @Expose
        public Float weight;
        /**
         * Read from its own key, not built from firstName, middleName and lastName. It can differ
         * from them or be null while they are set.
         */
        @SerializedName("fullName")
        @Expose
        public String fullName;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("physicalDescription")
        @Expose
        public String physicalDescription;
        /**
         * Float like weight, with the same failure on text values; null when absent.
         */
        @SerializedName("height")
        @Expose
        public Float height;
        @SerializedName("firstNameSoundsLike")
        @Expose
        public String firstNameSoundsLike;
        @SerializedName("lastNameSoundsLike")
        @Expose
        public String lastNameSoundsLike;
        /**
         * A String rather than Boolean, so callers must compare its text instead of testing it as
         * a flag.
         */
        @SerializedName("vip")
        @Expose
        public String vip;
        @SerializedName("riskLevelID")
        @Expose
        public String riskLevelID;
        @SerializedName("organDonor")
        @Expose
        public String organDonor;
        @SerializedName("primaryLanguage")
        @Expose
        public String primaryLanguage;
        @SerializedName("secondaryLanguage")
        @Expose
        public String secondaryLanguage;
        @SerializedName("religionID")
        @Expose
        public String religionID;
        @SerializedName("gangAffiliationID")
        @Expose
        public String gangAffiliationID;
        @SerializedName("personSecurityRisk")
        @Expose
        public String personSecurityRisk;
        @SerializedName("personHealthRisk")
        @Expose
        public String personHealthRisk;
        @SerializedName("religionMatchingPreferred")
        @Expose
        public String religionMatchingPreferred;
        @SerializedName("genderMatchingPreferred")
        @Expose
        public String genderMatchingPreferred;
        @SerializedName("homeRoom")
        @Expose
        public String homeRoom;
        @SerializedName("currentRoomID")
        @Expose
        public String currentRoomID;
        @SerializedName("currentBedID")
        @Expose
        public String currentBedID;
        @SerializedName("homeBuilding")
        @Expose
        public String homeBuilding;
        @SerializedName("homeCampus")
        @Expose
        public String homeCampus;
        /**
         * These drinker and smoker fields are all Strings, so their values are whatever text the
         * server sends and are not checked here.
         */
        @SerializedName("nonAlcoholicDrinker")
        @Expose
        public String nonAlcoholicDrinker;
        @SerializedName("lightAlcoholicDrinker")
        @Expose
        public String lightAlcoholicDrinker;
        @SerializedName("heavyAlcoholicDrinker")
        @Expose
        public String heavyAlcoholicDrinker;
        @SerializedName("lightSmoker")
        @Expose
        public String lightSmoker;
        @SerializedName("heavySmoker")
        @Expose
        public String heavySmoker;
        @SerializedName("placeofBirth")
        @Expose
        public String placeofBirth;
        @SerializedName("rfidBarCodeTag")
        @Expose
        public String rfidBarCodeTag;
        @SerializedName("insuranceCarrierID")
        @Expose
        public String insuranceCarrierID;
        /**
         * The key spelling fk_TagType, with a lowercase k, must match the JSON exactly, because
         * Gson matches key names case-sensitively. The nearby fK_ keys use a capital K, and mixing
         * them up leaves the field null.
         */
        @SerializedName("fk_TagType")
        @Expose
        public String fkTagType;
        @SerializedName("fK_StudentGradeID")
        @Expose
        public String fKStudentGradeID;
        /**
         * This dispatch ID, and the vehicle and stop IDs below, are held as text. Convert them
         * with Integer.parseInt, which throws on null or on non-digit text.
         */
        @SerializedName("dispatchID")
        @Expose
        public String dispatchID;
        @SerializedName("tagNumber")
        @Expose
        public String tagNumber;
        @SerializedName("fK_DispatchTypeID")
        @Expose
        public String fKDispatchTypeID;
        @SerializedName("fK_PickupShiftID")
        @Expose
        public String fKPickupShiftID;
        @SerializedName("fK_DropShiftID")
        @Expose
        public String fKDropShiftID;
        @SerializedName("vehicleId")
        @Expose
        public String vehicleId;
        @SerializedName("stopId")
        @Expose
        public String stopId;
        @SerializedName("zip")
        @Expose
        public String zip;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("contactNumber")
        @Expose
        public String contactNumber;
        @SerializedName("contactPersonName")
        @Expose
        public String contactPersonName;
        @SerializedName("contactPersonEmail")
        @Expose
        public String contactPersonEmail;
        @SerializedName("contactPersonMobile")
        @Expose
        public String contactPersonMobile;
        @SerializedName("phone1")
        @Expose
        public String phone1;
        @SerializedName("phone2")
        @Expose
        public String phone2;
        /**
         * Coordinates are Strings. Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on text such as an empty string, so guard before converting.
         */
        @SerializedName("longitude")
        @Expose
        public String longitude;
        @SerializedName("latitude")
        @Expose
        public String latitude;
        @SerializedName("altitude")
        @Expose
        public String altitude;
        /**
         * Audit fields are kept as plain text as received. Nothing here sets or updates them.
         */
        @SerializedName("createdBy")
        @Expose
        public String createdBy;
        @SerializedName("dateCreated")
        @Expose
        public String dateCreated;
        @SerializedName("modifiedBy")
        @Expose
        public String modifiedBy;
        @SerializedName("dateModified")
        @Expose
        public String dateModified;
        /**
         * Both csvFile and file are plain Strings, and nothing here reads or validates their
         * contents.
         */
        @SerializedName("csvFile")
        @Expose
        public String csvFile;
        @SerializedName("companyID")
        @Expose
        public String companyID;

        @SerializedName("file")
        @Expose
        public String file;
        /**
         * Uses the lowercase fk_ prefix like fk_TagType. Renaming the annotation value would stop
         * Gson from filling it.
         */
        @SerializedName("fk_AssetTagNumberID")
        @Expose
        public String fkAssetTagNumberID;
        @SerializedName("contactPersonRelation")
        @Expose
        public String contactPersonRelation;
        @SerializedName("bodyTypeID")
        @Expose
        public String bodyTypeID;
        @SerializedName("personProcedureStatusID")
        @Expose
        public String personProcedureStatusID;



    }

}
