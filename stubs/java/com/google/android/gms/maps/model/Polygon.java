// Plain stand-in for the Google Maps SDK's Polygon in this build. The real Maps SDK needs Google
// Play services to draw anything, so it is left out. The app only names this type in its
// polygon click callbacks and draws no polygon, so nothing creates one.
package com.google.android.gms.maps.model;

public final class Polygon {

    private Polygon() {
    }
}
