// Small working replacement of the SimpleArcLoader library (com.leo.simplearcloader), which no
// registry serves, for this build: what the progress dialog shows.
package com.leo.simplearcloader;

import android.content.Context;

/**
 * What a SimpleArcDialog shows: a loading text under its spinner.
 */
public class ArcConfiguration {

    private final String text;

    public ArcConfiguration(Context context) {
        this.text = "Loading...";
    }

    String getText() {
        return text;
    }
}
