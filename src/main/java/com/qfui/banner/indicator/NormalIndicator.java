/*
 * Draws count dots in one row and highlights the dot at index current; setCount triggers a new
 * measure, while setCurrent only redraws. Each dot has a radius of 3dp, and dot centres sit 4
 * radii apart, leaving a gap of two radii between dots.
 */
package com.qfui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per banner page; the current page's dot is white, the others half transparent.
 */
public class NormalIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private int count;
    private int current;

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spans count dots and count-1 gaps. Example: count 3 at density 2 gives radius 6 and
        // 6*(12-2) = 60 px. Count 0 gives a negative value, which the next line clamps to 0.
        int width = (int) (radius * (4 * count - 2));
        setMeasuredDimension(resolveSize(Math.max(width, 0), widthMeasureSpec), resolveSize((int) (2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            // A current outside 0..count-1 leaves every dot translucent.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            // The first centre sits one radius in from the left edge, and each following centre
            // sits 4 radii further right.
            canvas.drawCircle(radius * (1 + 4 * i), getHeight() / 2f, radius, paint);
        }
    }
}
