/*
 * Handles the buttons of the activity's back-press tip dialog. OK logs, exits through the exit
 * helper and marks the cached user as not logged in. Every button, OK included, then dismisses the
 * dialog.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.util.ExitUtil;
import com.velravik.sdk.platform.cache.UserCache;

class SpecialVideoActivityBackListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoActivity activity;

    SpecialVideoActivityBackListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View v, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK){
            Logger.log("SpecialVideoActivity", "onBackPressed erro !");
            ExitUtil.exit();
            UserCache.getCache().getUser().setLogin(false);
        }
        dialog.dismiss();
    }
}
