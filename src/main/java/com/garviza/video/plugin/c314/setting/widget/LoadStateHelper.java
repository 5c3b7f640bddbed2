package com.garviza.video.plugin.c314.setting.widget;

import android.view.View;
import android.widget.ProgressBar;

/**
 * The load state of one settings row: its progress while loading, its value once loaded, its reload
 * button after a failure.
 */
public class LoadStateHelper {
    public static final int LOADING = 0;
    public static final int LOADED = 1;
    public static final int FAILED = 2;

    final ProgressBar progress;
    final View content;
    final View reload;

    public LoadStateHelper(ProgressBar progress, View content, View reload) {
        this.progress = progress;
        this.content = content;
        this.reload = reload;
    }

    /**
     * Shows the row of the given helper in the state: 0 loading, 1 loaded, 2 failed.
     */
    public static void setState(LoadStateHelper helper, int state) {
        helper.progress.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        helper.content.setVisibility(state == LOADED ? View.VISIBLE : View.GONE);
        helper.reload.setVisibility(state == FAILED ? View.VISIBLE : View.GONE);
    }
}
