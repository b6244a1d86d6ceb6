// Plain stand-in for Firebase Instance ID in this build. The real getInstance() throws without a
// Google project configuration (FirebaseApp is never initialised here: no google-services
// options, and Robolectric runs no FirebaseInitProvider), so the real SDK is left out. Its only
// caller passes no Context and FirebaseApp cannot give one, so nothing can reach
// SharedPreferences: the token is a random UUID made once per process and kept in a static field.
// The app itself stores the token it last sent ("fcmtoken") and sends a new one when it changes.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
