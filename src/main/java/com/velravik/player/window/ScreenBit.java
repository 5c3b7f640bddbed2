package com.velravik.player.window;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

/**
 * A part of the screen that a finger holds. While the touch lasts, the listener hears it held
 * again every HOLD_INTERVAL_MS, until the finger lifts, or until no touch came for longer than
 * the timeout, which the listener hears once.
 */
public class ScreenBit {
    static final long HOLD_INTERVAL_MS = 500;

    public interface TouchListener {
        void onTouchHold(MotionEvent event);

        void onTouchTimeout();
    }

    final TouchListener touchListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    boolean ended = true;
    long lastTouchTime;

    public ScreenBit(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Takes each event of the finger: a press starts the holds, a lift ends them.
     */
    public void onTouch(MotionEvent event, long timeout) {
        lastTouchTime = System.currentTimeMillis();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ended = false;
            handler.removeCallbacksAndMessages(null);
            dispatchTouchEvent(MotionEvent.obtain(event), timeout);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ended = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    void dispatchTouchEvent(MotionEvent event, long timeout) {
        handler.postDelayed(new TouchTimeoutTask(this, timeout, event), HOLD_INTERVAL_MS);
    }
}
