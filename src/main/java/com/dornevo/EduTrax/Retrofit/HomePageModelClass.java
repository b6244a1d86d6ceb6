/*
 * Holds two Boolean flags read by Gson from the title and badge keys. Either flag is null when its
 * key is missing, so unboxing it needs a null check.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageModelClass implements Serializable {

   @SerializedName("title")
    @Expose
    public Boolean title;
    @SerializedName("badge")
    @Expose
    public Boolean badge;



}
