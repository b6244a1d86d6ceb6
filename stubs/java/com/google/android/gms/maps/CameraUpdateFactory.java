// Plain stand-in for the Google Maps SDK's CameraUpdateFactory in this build. The real one throws
// unless Google Play services has initialised the Maps SDK, so it is left out.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    /**
     * Centres the bounds in a width x height pixel map and takes the largest zoom at which they
     * fit inside it once padding pixels are kept free on every side (Web Mercator, 256 pixel
     * world at zoom 0).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        int freeWidth = width - 2 * padding;
        int freeHeight = height - 2 * padding;
        if (freeWidth <= 0 || freeHeight <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);

        // Spans as fractions of the world; a zero span fits at any zoom, and GoogleMap caps the
        // zoom at its maximum.
        double zoomX = log2(freeWidth / (Projection.WORLD_SIZE * (east - west)));
        double zoomY = log2(freeHeight / (Projection.WORLD_SIZE * (south - north)));
        float zoom = (float) Math.min(zoomX, zoomY);

        LatLng center = new LatLng(Projection.latitudeOf((north + south) / 2),
                Projection.longitudeOf((west + east) / 2));
        return new CameraUpdate(center, zoom);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
