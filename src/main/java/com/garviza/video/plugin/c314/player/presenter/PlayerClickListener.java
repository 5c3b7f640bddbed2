package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

/**
 * A tap on the video plays it again when it is stopped or has failed.
 */
class PlayerClickListener implements View.OnClickListener {
    final PlayerPresenter presenter;

    PlayerClickListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.resumePlay();
    }
}
