/*
 * Gson binds one selectable option from a JSON list: value and display text, an untyped group, and
 * selected and disabled flags that remain null when their keys are absent.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCampusModelclass implements Serializable {

    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("group")
    @Expose
    public Object group;
    @SerializedName("selected")
    @Expose
    public Boolean selected;
    @SerializedName("disabled")
    @Expose
    public Boolean disabled;

}
