/*
 * Drags the capture thumbnail sideways and keeps the gesture state in the fragment's touch fields.
 * A down records the start point and time, each move shifts the thumbnail by the x change since
 * the last event, and an up sorts the gesture into a tap, a throw or a return.
 */
package com.garviza.video.plugin.playback;

import android.view.MotionEvent;
import android.view.View;

/**
 * The capture thumbnail follows a sideways drag; a drag past a third of its width throws it away,
 * a shorter one puts it back, and a short tap opens the capture.
 */
class CaptureThumbTouchListener implements View.OnTouchListener {
    private static final long TAP_MS = 300;
    private static final float TAP_SLOP = 10f;
    final SpecialVideoFragment2 fragment;

    CaptureThumbTouchListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View thumb = fragment.captureThumbRl;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down and last positions both start here, so the first move's shift is measured
                // from the touch point.
                fragment.touchDownX = fragment.touchLastX = event.getRawX();
                fragment.touchDownY = fragment.touchLastY = event.getRawY();
                fragment.lastTouchTime = System.currentTimeMillis();
                // A running fade is stopped and the alpha restored, so the thumbnail stays fully
                // shown while it is held.
                if (fragment.fadeAnimator != null) {
                    fragment.fadeAnimator.cancel();
                }
                thumb.setAlpha(1f);
                return true;
            case MotionEvent.ACTION_MOVE:
                thumb.setTranslationX(thumb.getTranslationX() + event.getRawX() - fragment.touchLastX);
                fragment.touchLastX = event.getRawX();
                fragment.touchLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - fragment.touchDownX;
                float dy = event.getRawY() - fragment.touchDownY;
                thumb.setTranslationX(0);
                // Example: dx 4, dy 3 within 200 ms is a tap. With a 300-pixel-wide thumbnail, dx
                // 120 passes 100 and hides it, while dx 80 only leaves it back at 0.
                if (Math.abs(dx) < TAP_SLOP && Math.abs(dy) < TAP_SLOP
                        && System.currentTimeMillis() - fragment.lastTouchTime < TAP_MS) {
                    v.performClick();
                } else if (Math.abs(dx) > thumb.getWidth() / 3f) {
                    thumb.setVisibility(View.GONE);
                }
                return true;
            default:
                thumb.setTranslationX(0);
                return false;
        }
    }
}
