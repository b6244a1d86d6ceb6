// Plain stand-in for the Google Maps SDK's Projection in this build. The real Maps SDK needs
// Google Play services to draw anything, so it is left out; this one converts between map points
// and the map view's pixels for the camera it was taken from.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * A snapshot of the camera: Web Mercator with a 256 pixel world at zoom 0, the camera target at
 * the centre of the map view. Screen points are whole pixels.
 */
public final class Projection {

    static final double WORLD_SIZE = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final LatLng target;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = WORLD_SIZE * Math.pow(2, zoom);
        double x = (mercatorX(location.longitude) - mercatorX(target.longitude)) * scale + width / 2.0;
        double y = (mercatorY(location.latitude) - mercatorY(target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = WORLD_SIZE * Math.pow(2, zoom);
        double x = (point.x - width / 2.0) / scale + mercatorX(target.longitude);
        double y = (point.y - height / 2.0) / scale + mercatorY(target.latitude);
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    /** Longitude to a world fraction, 0 at -180 and 1 at 180. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to a world fraction, 0 at the top (north) and 1 at the bottom. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        return 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }
}
