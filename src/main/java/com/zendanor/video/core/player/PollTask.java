package com.zendanor.video.core.player;

import java.util.TimerTask;

/**
 * The player's poll, once a second: counts the tries and hands them to onRetry.
 */
class PollTask extends TimerTask {
    final AbstractPlayer player;

    PollTask(AbstractPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.onRetry(++player.retryCount);
    }
}
