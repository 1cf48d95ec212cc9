/*
 * Horizontal ruler whose value is the ml under the fixed centre line. Dragging left raises the
 * value, clamped to 0 to MAX_VALUE, and each move notifies the listener and redraws. onDraw places
 * a tick every 10 ml, offset from the current value.
 */
package gu.dong.water.view.tapel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A ruler of 0 to MAX_VALUE ml, one dp a ml, dragged under a fixed centre mark; starts at 250. */
public class TapeView extends View {

    private static final int MAX_VALUE = 1000;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint();
    private final float density = getResources().getDisplayMetrics().density;
    private OnValueChangeListener listener;
    /**
     * Shared by onTouchEvent and onDraw: it is both the reported value and the ruler's scroll
     * offset.
     */
    private float value = 250;
    /**
     * X of the previous touch event, so each move applies only the distance since the last event.
     */
    private float lastX;

    public TapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A 30 dp drag to the left on a density-3 screen gives dx = -90 px, so the value rises
            // by 90 / 3 = 30 ml, for example from 250 to 280, then is clamped.
            value = Math.max(0, Math.min(MAX_VALUE, value - (event.getX() - lastX) / density));
            // The listener must be set before the first drag, since it is called without a check.
            listener.onValueChange(value);
            invalidate();
        }
        // Updated on every event, including ACTION_DOWN, so a new drag measures from where the
        // finger landed.
        lastX = event.getX();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        paint.setColor(0xFF757575);
        for (int ml = 0; ml <= MAX_VALUE; ml += 10) {
            // The tick for a given ml sits (ml - value) dp from the centre, so the tick equal to
            // value lies under the centre mark.
            float x = centre + (ml - value) * density;
            // Ticks are 1 dp wide; every hundredth ml tick is 24 dp tall and the others are 12 dp.
            canvas.drawRect(x, 0, x + density, (ml % 100 == 0 ? 24 : 12) * density, paint);
        }
        paint.setColor(0xFF1976D2);
        // The 2 dp wide, 40 dp tall centre mark is drawn last so it covers the ticks.
        canvas.drawRect(centre - density, 0, centre + density, 40 * density, paint);
    }
}
