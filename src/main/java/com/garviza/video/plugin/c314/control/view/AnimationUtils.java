package com.garviza.video.plugin.c314.control.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Slides of the live page's rows, and dp to pixels at the screen's density (init first).
 */
public class AnimationUtils {
    private static final long DURATION_MS = 300;
    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    /**
     * Shows the row, sliding up from distanceDp below its place.
     */
    public static void slideIn(LinearLayout view, int distanceDp) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(dpToPx(distanceDp));
        view.animate().translationY(0).setDuration(DURATION_MS);
    }

    /**
     * Slides the row down by its height, then takes it out of the layout.
     */
    public static void slideOut(LinearLayout view) {
        view.animate().translationY(view.getHeight()).setDuration(DURATION_MS).withEndAction(new SlideOutEndAction(view));
    }
}
