/*
 * Gson binds the help message categories: status, message, an Integer record ID, an untyped
 * filePath and a list of Record entries. Each entry is a category description with its numeric ID.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetHelpMessageCategoryListModelclass implements Serializable {

    @SerializedName("recordID")
    @Expose
    public Integer recordID;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("filePath")
    @Expose
    public Object filePath;
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    public class Record implements Serializable{

        @SerializedName("helpCategoryDesc")
        @Expose
        public String helpCategoryDesc;
        @SerializedName("pK_HelpCategoryID")
        @Expose
        public Integer pKHelpCategoryID;

    }

}
