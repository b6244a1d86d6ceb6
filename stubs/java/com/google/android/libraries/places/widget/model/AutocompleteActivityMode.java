// Plain stand-in for the Google Places SDK's AutocompleteActivityMode in this build. The served
// Places 6.x lacks the Autocomplete widget, so the real SDK is left out.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
