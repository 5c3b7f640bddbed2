/*
 * Draws a joystick: a light grey ring that fills the view's smaller side, and a knob a third of
 * the ring's radius that sits at the finger's offset from the centre. A touch moves the knob and
 * picks a direction from the larger of the horizontal and vertical offsets. The listener hears
 * only changes of direction. Lifting or cancelling puts the knob back at the centre.
 */
package com.zendanor.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Joystick for pan-tilt: a ring with a knob that follows the finger. Each change of the pushed
 * direction is reported once; letting go reports DIRECTION_CENTER.
 */
public class RockerView extends View {

    public enum Direction {
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP,
        DIRECTION_DOWN,
        DIRECTION_CENTER
    }

    public interface OnDirectionListener {
        void onDirection(Direction direction);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDirectionListener listener;
    /**
     * Starts at centre, so the first change reported is a move away from it.
     */
    private Direction direction = Direction.DIRECTION_CENTER;
    /**
     * These are the knob's offset in pixels from the view's centre. They are not clamped, so a
     * finger outside the ring draws the knob outside it too.
     */
    private float knobX;
    private float knobY;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        // A disabled joystick draws a grey knob, and the touch handler below ignores it.
        paint.setColor(isEnabled() ? Color.rgb(21, 101, 192) : Color.GRAY);
        canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, radius / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        Direction now;
        // Lift and cancel both snap the knob back, and they report centre only if the direction
        // was something else.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dx = 0;
            dy = 0;
            now = Direction.DIRECTION_CENTER;
        } else if (Math.hypot(dx, dy) < Math.min(getWidth(), getHeight()) / 6f) {
            // Inside the dead zone the last direction holds.
            now = direction;
        } else if (Math.abs(dx) > Math.abs(dy)) {
            now = dx > 0 ? Direction.DIRECTION_RIGHT : Direction.DIRECTION_LEFT;
        } else {
            // Equal offsets fall here: dx 30 and dy -30 give UP, since abs(dx) is not greater than
            // abs(dy).
            now = dy > 0 ? Direction.DIRECTION_DOWN : Direction.DIRECTION_UP;
        }
        // The knob follows the finger even inside the dead zone. On a 300 px view that zone is a
        // circle of 50 px radius around the centre.
        knobX = dx;
        knobY = dy;
        invalidate();
        if (now != direction) {
            direction = now;
            if (listener != null) {
                listener.onDirection(now);
            }
        }
        // Returning true for each enabled event keeps the rest of the gesture's move and up events
        // coming to this view.
        return true;
    }
}
