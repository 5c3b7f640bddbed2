/*
 * Delayed task posted by MobileTipController.showTipThenRetry that hides the mobile tip when it
 * runs.
 */
package com.zendanor.video.netstate.mobile;

class ReconnectTask implements Runnable {
    final MobileTipController owner;

    ReconnectTask(MobileTipController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.hideMobileTip();
    }
}
