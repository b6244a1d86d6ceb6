/*
 * Custom view that paints a filled yellow circle with a radius of 10 pixels at each point given to
 * setPoints, drawn on top of the view's own background and content. All three constructors call
 * init so the paint exists before the first draw.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {
    private Paint paint;
    PointF points [];

    public PointsOverlayView(Context context) {
        super(context);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(PointF [] pts) {
        // The array is kept by reference and invalidate schedules a redraw; passing null removes
        // all circles.
        points = pts;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The parent draws first so the circles end up on top.
        super.draw(canvas);
        if (points!=null) {
            for (PointF pf:points) {
                canvas.drawCircle(pf.x, pf.y, 10, paint);
            }
        }
    }
}
