// Plain stand-in for the Google Maps SDK's BitmapDescriptor in this build. The real Maps SDK
// needs Google Play services (its factory throws without them), so it is left out; this one keeps
// the bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
