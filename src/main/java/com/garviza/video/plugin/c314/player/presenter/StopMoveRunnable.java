/*
 * Runnable that feeds DIRECTION_CENTER into the presenter's rocker handling, so a centre event can
 * be posted or delayed like any other task.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.zendanor.video.widget.RockerView;

class StopMoveRunnable implements Runnable {
    final PlayerPresenter presenter;

    StopMoveRunnable(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onRockerDirection(RockerView.Direction.DIRECTION_CENTER);
    }
}
