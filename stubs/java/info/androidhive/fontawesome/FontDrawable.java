// Small working replacement of the androidhive FontAwesome library (info.androidhive.fontawesome),
// which no registry serves, for this build: a Drawable drawing one FontAwesome glyph.
package info.androidhive.fontawesome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the glyph of a fa_* string resource, centred in its bounds. Its size is the text size in
 * dp. The one FontAwesome font here holds solid and brand glyphs alike, so solid and brand pick
 * no other font.
 */
public class FontDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String glyph;
    private final float density;
    private int size;

    public FontDrawable(Context context, int stringResId, boolean solid, boolean brand) {
        glyph = context.getString(stringResId);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTypeface(FontCache.get(context));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        setTextSize(24);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setTextSize(int sizeDp) {
        size = Math.round(sizeDp * density);
        paint.setTextSize(size);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(glyph, bounds.exactCenterX(),
                bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
