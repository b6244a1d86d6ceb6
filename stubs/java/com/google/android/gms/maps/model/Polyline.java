// Plain stand-in for the Google Maps SDK's Polyline in this build. The real Maps SDK needs Google
// Play services to draw anything, so it is left out; this line only keeps its state, and the
// GoogleMap that made it lists it until remove() or GoogleMap.clear().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final Collection<Polyline> shownOn;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /**
     * shownOn is the map's list of polylines; remove() takes this line out of it.
     */
    public Polyline(PolylineOptions options, Collection<Polyline> shownOn) {
        this.shownOn = shownOn;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public void remove() {
        shownOn.remove(this);
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
