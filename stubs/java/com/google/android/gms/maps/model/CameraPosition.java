// Plain stand-in for the Google Maps SDK's CameraPosition in this build. The real Maps SDK needs
// Google Play services to draw anything, so it is left out; GoogleMap reports its camera with it.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
