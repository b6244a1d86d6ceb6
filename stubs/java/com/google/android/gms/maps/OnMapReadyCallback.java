// Plain stand-in for the Google Maps SDK's OnMapReadyCallback in this build. The real Maps SDK
// needs Google Play services (its getMapAsync never calls back without them), so it is left out.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
