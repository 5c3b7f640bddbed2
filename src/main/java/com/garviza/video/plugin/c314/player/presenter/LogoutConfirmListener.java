/*
 * Handles the logout-confirmation dialog: on OK it calls ActivityUtil.finishAll and clears the
 * login flag on the cached user, and any button dismisses the dialog.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.util.ActivityUtil;

class LogoutConfirmListener implements TipDialog.OnButtonClickListener{
    final PlayerPresenter presenter;

    LogoutConfirmListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            ActivityUtil.finishAll();
            UserCache.getCache().getUser().setLogin(false);
        }
        // Every button reaches this line, so cancel closes the dialog without touching activities
        // or the login flag.
        tipDialog.dismiss();
    }
}
