/*
 * Callback contract through which an implementer receives an updated Location.
 */
package com.dornevo.EduTrax.Helper;

import android.location.Location;

public interface LocationChangeDelegate {
    void onUserLocationChange(Location location);
}
