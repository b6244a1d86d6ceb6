// Plain stand-in for the Google Maps SDK's CameraUpdate in this build. The real Maps SDK needs
// Google Play services (its CameraUpdateFactory throws without them), so it is left out.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where a camera move goes: a target and a zoom level. A null target keeps the camera's current
 * target.
 */
public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
