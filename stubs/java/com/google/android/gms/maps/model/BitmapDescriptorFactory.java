// Plain stand-in for the Google Maps SDK's BitmapDescriptorFactory in this build. The real one
// throws unless Google Play services has initialised the Maps SDK, so it is left out.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
