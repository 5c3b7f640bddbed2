/*
 * Runnable that reports a touch timeout once the ScreenBit's last touch is older than the timeout,
 * and otherwise reports a hold and passes the same event and timeout back to
 * ScreenBit.dispatchTouchEvent.
 */
package com.velravik.player.window;

import android.view.MotionEvent;

class TouchTimeoutTask implements Runnable {

    final ScreenBit screenBit;
    final long timeout;
    final MotionEvent event;

    TouchTimeoutTask(ScreenBit screenBit, long timeout, MotionEvent event) {
        this.screenBit = screenBit;
        this.timeout = timeout;
        this.event = event;
    }

    @Override
    public void run() {
        if (screenBit.ended) {
            return;
        }

        long now = System.currentTimeMillis();

        // The gap is measured from lastTouchTime at run time, so a touch after scheduling gives a
        // hold; 1200 ms since the last touch against 1000 gives a timeout.
        if ((now - screenBit.lastTouchTime) > timeout) {
            screenBit.touchListener.onTouchTimeout();
        } else {
            screenBit.touchListener.onTouchHold(event);
            screenBit.dispatchTouchEvent(event, timeout);
        }
    }

}
