/*
 * Gson binds a list of expense entries: status, message, an untyped record ID and Record items.
 * Each item holds quantity, price per unit, vendor, odometer reading, total and audit fields. The
 * vehicle ID, unit, expense and fuel types, and the audit timestamps and users are typed Object,
 * so their runtime type follows the JSON.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFuelExpenseModelClass {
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

        @SerializedName("pK_ExpenseID")
        @Expose
        public Integer pKExpenseID;
        @SerializedName("fk_VehicleID")
        @Expose
        public Object fkVehicleID;
        @SerializedName("fk_CompanyID")
        @Expose
        public Integer fkCompanyID;
        @SerializedName("expenseDate")
        @Expose
        public String expenseDate;
        @SerializedName("unit")
        @Expose
        public Object unit;
        /**
         * Integer, so a fractional quantity such as 12.5 makes Gson throw while parsing, unlike
         * the Float total.
         */
        @SerializedName("unitQuantity")
        @Expose
        public Integer unitQuantity;
        /**
         * The price arrives as a String, so it must be parsed before it can be multiplied by
         * unitQuantity or compared with total.
         */
        @SerializedName("pricePerUnit")
        @Expose
        public String pricePerUnit;
        @SerializedName("vendor")
        @Expose
        public String vendor;
        @SerializedName("expenseType")
        @Expose
        public Object expenseType;
        @SerializedName("fuelType")
        @Expose
        public Object fuelType;
        @SerializedName("odometer")
        @Expose
        public Integer odometer;
        @SerializedName("total")
        @Expose
        public Float total;
        @SerializedName("create_timestamp")
        @Expose
        public Object createTimestamp;
        @SerializedName("create_by_user_id")
        @Expose
        public Object createByUserId;
        @SerializedName("update_timestamp")
        @Expose
        public Object updateTimestamp;
        @SerializedName("update_by_user_id")
        @Expose
        public Object updateByUserId;

    }

}
