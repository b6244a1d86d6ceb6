/*
 * Holds a user info response parsed by Gson: a status flag, a numeric record ID, a message and an
 * untyped filePath wrap one Record with the user's profile and company fields. Both the outer
 * class and Record implement Serializable. Fields typed as Object accept any JSON shape.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserInfoModelclass implements Serializable{

    @SerializedName("status")
    @Expose
    public Boolean status;

    @SerializedName("recordID")
    @Expose
    public Integer recordID;
    @SerializedName("record")
    @Expose
    public Record record;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Object, so it may come back as a String, a Map, a List, a number or null.
     */
    @SerializedName("filePath")
    @Expose
    public Object filePath;






       /**
        * Implements Serializable, unlike most other Record types here, so an instance holding a
        * non-null record can go through Java serialization. As a non-static inner class it also
        * serializes its outer instance, which is Serializable too.
        */
       public class Record implements Serializable {
        @SerializedName("userId")
        @Expose
        public String userId;
        @SerializedName("loginName")
        @Expose
        public String loginName;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives, including null.
         */
        @SerializedName("password")
        @Expose
        public Object password;
        @SerializedName("firstName")
        @Expose
        public String firstName;
        @SerializedName("lastName")
        @Expose
        public String lastName;
        /**
         * The key is spelled emailAddresss with three s letters. The annotation must keep that
         * exact spelling to match the JSON.
         */
        @SerializedName("emailAddresss")
        @Expose
        public String emailAddresss;
        @SerializedName("modules")
        @Expose
        public Object modules;
        @SerializedName("phoneNo")
        @Expose
        public Object phoneNo;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("isActive")
        @Expose
        public Boolean isActive;
        @SerializedName("userRole")
        @Expose
        public String userRole;
        /**
         * A boxed Integer; a missing key gives null, and unboxing it into an int then throws
         * NullPointerException.
         */
        @SerializedName("companyID")
        @Expose
        public Integer companyID;
        @SerializedName("companyName")
        @Expose
        public String companyName;
        @SerializedName("companyLogo")
        @Expose
        public Object companyLogo;
        @SerializedName("userRoleID")
        @Expose
        public String userRoleID;
        @SerializedName("mobileNo")
        @Expose
        public String mobileNo;
        /**
         * A Boolean flag; null when the key is absent, so test it with Boolean.TRUE.equals rather
         * than by unboxing.
         */
        @SerializedName("typhlo")
        @Expose
        public Boolean typhlo;
        @SerializedName("profileImage")
        @Expose
        public String profileImage;


    }

}
