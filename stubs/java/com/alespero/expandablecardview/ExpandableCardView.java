// Small working replacement of the ExpandableCardView library (com.alespero.expandablecardview),
// which no registry serves, for this build: a card whose inner views expand and collapse.
package com.alespero.expandablecardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical card: a header showing the title (android:text in the layout) and, under it, the
 * views declared inside the card in XML. Tapping the header expands or collapses them; collapsed
 * views are only GONE, so findViewById still reaches them.
 */
public class ExpandableCardView extends LinearLayout {

    private final TextView header;
    private final LinearLayout content;
    private final CharSequence title;
    private boolean expanded;

    public ExpandableCardView(Context context) {
        this(context, null);
    }

    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setElevation(4 * density);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        title = text != null ? text : "";

        int padding = (int) (16 * density);
        header = new TextView(context);
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setOnClickListener(v -> {
            if (expanded) collapse();
            else expand();
        });
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setVisibility(GONE);
        super.addView(content, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateHeader();
    }

    /** Views from the layout go into the expandable part. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (content == null) {
            super.addView(child, index, params);
        } else {
            content.addView(child, index, params);
        }
    }

    public void expand() {
        expanded = true;
        content.setVisibility(VISIBLE);
        updateHeader();
    }

    private void collapse() {
        expanded = false;
        content.setVisibility(GONE);
        updateHeader();
    }

    private void updateHeader() {
        header.setText(title + (expanded ? "  \u25B2" : "  \u25BC"));
    }
}
