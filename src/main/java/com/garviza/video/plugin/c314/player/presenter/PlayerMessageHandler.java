/*
 * Updates the play/pause control from player messages keyed by code. Two of the codes first show a
 * failure toast unless the presenter is in silent mode, then run the branch of the next case.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.os.Message;

import com.garviza.video.plugin.R;
import com.velravik.player.handler.PlayerHandler;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

class PlayerMessageHandler implements PlayerHandler.MessageCallback {
    final PlayerPresenter presenter;

    PlayerMessageHandler(PlayerPresenter playerPresenter) {
        this.presenter = playerPresenter;
    }

    @Override
    public void onMessage(Message msg) {
        // Codes not listed here are ignored and change nothing.
        switch (msg.what) {
            case 72904:
                // silentMode suppresses only the toast; the button state is still set by the case
                // below.
                if (!presenter.silentMode) {
                    ToastHelper.show(BaseApplication.context, R.string.player_disk_resume_fail);
                }
                // falls through to refresh the play/pause button
            case 72901:
                presenter.playerView.setPlayPauseState(true, true);
                break;
            case 72902:
                if (!presenter.silentMode) {
                    ToastHelper.show(BaseApplication.context, R.string.player_disk_pause_fail);
                }
                // falls through to refresh the play/pause button
            case 72903:
                // Differs from the 72901 branch only in the second argument, false instead of
                // true.
                presenter.playerView.setPlayPauseState(true, false);
                break;
        }
    }
}
