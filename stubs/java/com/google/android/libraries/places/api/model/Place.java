// Plain stand-in for the Google Places SDK's Place in this build. The served Places 6.x lacks
// getName/getAddress/getLatLng and the NAME/ADDRESS/LAT_LNG fields, and real places come from
// Google's servers, so the real SDK is left out. A Place here is what the stand-in
// AutocompleteActivity picked; a field that was not asked for is null.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
