// Small working replacement of the ScrollGalleryView library (com.veinhorn.scrollgalleryview),
// which no registry serves, for this build: the app only uses it as a view in a layout.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontally scrolling container.
 */
public class ScrollGalleryView extends HorizontalScrollView {

    public ScrollGalleryView(Context context) {
        super(context);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
