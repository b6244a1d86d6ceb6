// Small working replacement of the androidhive FontAwesome library (info.androidhive.fontawesome),
// which no registry serves, for this build: a TextView drawing FontAwesome glyphs.
package info.androidhive.fontawesome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the FontAwesome font, so the fa_* glyph strings show as icons.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context));
    }
}
