/*
 * Watches key presses on a loading dialog, where the back key logs and calls the exit helper.
 * Returning false leaves every key unconsumed, back included, so the dialog's own key handling
 * still runs.
 */
package com.garviza.video.plugin.playback;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.util.ExitUtil;

class SpecialVideoActivityKeyListener implements DialogInterface.OnKeyListener {
    final SpecialVideoActivity activity;

    SpecialVideoActivityKeyListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("SpecialVideoActivity", "showloading erro !");
            ExitUtil.exit();
        }
        return false;
    }
}
