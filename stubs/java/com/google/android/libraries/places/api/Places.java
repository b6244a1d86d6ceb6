// Plain stand-in for the Google Places SDK's Places entry point in this build. The served Places
// 6.x lacks the classes and members this app calls, and Places answers only from Google's servers
// with a project key, so the real SDK is left out.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    // The key is not checked: no Google server is asked.
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
        };
    }
}
