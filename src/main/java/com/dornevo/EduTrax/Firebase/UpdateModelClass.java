/*
 * Holds the force-update flag, current version string and store link that Gson maps from the JSON
 * keys named in each annotation.
 */
package com.dornevo.EduTrax.Firebase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateModelClass {
@Expose
@SerializedName("force_update")
public Boolean forceUpdate;
@Expose
@SerializedName("current_version")
public String currentVersion;
@Expose
@SerializedName("store_link")
public String storeLink;

public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        }


        }
