/*
 * Custom view that draws a full grey track and a blue arc whose sweep is progress's share of
 * maxProgress. Both setters store the value and invalidate, so onDraw uses the new values on the
 * next frame.
 */
package gu.dong.water.view.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A grey ring under a blue arc, clockwise from the top, for progress against the max. */
public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 12 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the thick line inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF1976D2);
        // Progress above the max is capped at a full circle. For example, 500 of 2000 sweeps 360 *
        // 500 / 2000 = 90 degrees, a quarter turn clockwise from the top.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, paint);
    }
}
