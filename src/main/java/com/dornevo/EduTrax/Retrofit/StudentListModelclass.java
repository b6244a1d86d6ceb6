package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Students of a trip or stop with their boarding status.
 */
public class StudentListModelclass {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    /**
     * Serializable, as the map screen hands the records to the scanner in an Intent extra.
     */
    public static class Record implements Serializable {

        /**
         * The student id (also the one in the student's QR code).
         */
        @SerializedName("recordID")
        @Expose
        public Integer recordID;
        /**
         * "-1" not on board, "1" on board.
         */
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("infected")
        @Expose
        public Boolean infected;
        @SerializedName("quarantine")
        @Expose
        public Boolean quarantine;
        /**
         * The student's name, AES-encrypted.
         */
        @SerializedName("assetName")
        @Expose
        public String assetName;
        @SerializedName("assetNumber")
        @Expose
        public String assetNumber;
        /**
         * AES-encrypted, "M" for a boy.
         */
        @SerializedName("gender")
        @Expose
        public String gender;
        /**
         * A colour Color.parseColor accepts, e.g. "#1E88E5".
         */
        @SerializedName("colourCode")
        @Expose
        public String colourCode;
        @SerializedName("mrn")
        @Expose
        public String mrn;
        @SerializedName("image")
        @Expose
        public String image;
    }
}
