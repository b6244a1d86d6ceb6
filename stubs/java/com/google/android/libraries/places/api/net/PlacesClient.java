// Plain stand-in for the Google Places SDK's PlacesClient in this build. The real client talks to
// Google's servers with a project key, which cannot be had here, so the real SDK is left out.
// The app only holds a client; place search goes through Autocomplete.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
