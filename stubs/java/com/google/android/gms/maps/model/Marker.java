// Plain stand-in for the Google Maps SDK's Marker in this build. The real Maps SDK needs Google
// Play services to draw anything, so it is left out; this marker only keeps its state, and the
// GoogleMap that made it lists it until remove() or GoogleMap.clear().
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> shownOn;
    private LatLng position;
    private String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private final boolean flat;
    private boolean visible = true;
    private Object tag;

    /**
     * shownOn is the map's list of markers; remove() takes this marker out of it.
     */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.shownOn = shownOn;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.flat = options.isFlat();
    }

    public void remove() {
        shownOn.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isFlat() {
        return flat;
    }

    /**
     * Nothing in this app rotates a marker, so every marker keeps the default rotation of 0
     * degrees.
     */
    public float getRotation() {
        return 0f;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
