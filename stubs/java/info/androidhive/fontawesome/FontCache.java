// Small working replacement of the androidhive FontAwesome library (info.androidhive.fontawesome),
// which no registry serves, for this build: loads the FontAwesome font once.
package info.androidhive.fontawesome;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The FontAwesome typeface that the iconify fontawesome library ships in its assets (the build
 * merges every library's assets into the app's), loaded once and shared.
 */
final class FontCache {

    private static final String FONT_ASSET = "iconify/android-iconify-fontawesome.ttf";
    private static Typeface typeface;

    private FontCache() {
    }

    static synchronized Typeface get(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
        }
        return typeface;
    }
}
