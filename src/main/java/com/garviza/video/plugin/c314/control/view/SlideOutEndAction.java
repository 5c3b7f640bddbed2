/*
 * After slideOut's animation ends, removes the row from the layout and clears its offset for the
 * next slideIn.
 */
package com.garviza.video.plugin.c314.control.view;

import android.view.View;

class SlideOutEndAction implements Runnable {
    final View view;

    SlideOutEndAction(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
        view.setTranslationY(0);
    }
}
