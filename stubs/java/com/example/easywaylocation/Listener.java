// Small working replacement of the EasyWayLocation library (com.example.easywaylocation), which no
// registry serves, for this build: the callbacks a screen receives.
package com.example.easywaylocation;

import android.location.Location;

public interface Listener {

    /** Location is switched on and updates are being requested. */
    void locationOn();

    /** The last known location, then each new fix. */
    void currentLocation(Location location);

    /** The user left location switched off. */
    void locationCancelled();
}
