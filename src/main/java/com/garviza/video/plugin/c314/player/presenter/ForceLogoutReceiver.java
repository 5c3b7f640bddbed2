package com.garviza.video.plugin.c314.player.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garviza.video.plugin.R;
import com.zendanor.video.dialog.TipDialog;

/**
 * A device command was refused for the account's credentials even after signing in again: the
 * user confirms and is logged out.
 */
class ForceLogoutReceiver extends BroadcastReceiver {
    static final String ACTION = "com.velravik.video.force_logout";
    final PlayerPresenter presenter;

    ForceLogoutReceiver(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TipDialog.create(presenter.context).setMessage(R.string.force_logout_tip)
                .setOnDialogClickListener(new LogoutConfirmListener(presenter)).show();
    }
}
