/*
 * Runs on the main thread after the page's script calls changeBackController. It records in the
 * activity whether the next back press goes to the page or stays with the app.
 */
package com.garviza.video.plugin.c314.customerservice;

import com.garviza.foundation.log.Logger;

class BackControllerRunnable implements Runnable {
    final JavascriptCallbackDispatcher bridge;
    final int controllerType;

    BackControllerRunnable(JavascriptCallbackDispatcher bridge, int controllerType) {
        this.bridge = bridge;
        this.controllerType = controllerType;
    }

    @Override
    public void run() {
        boolean doBack = false;
        Logger.log("CSWebActivity", "_backController, onCall, i=" + this.controllerType);
        // 2 means the page handles the back action itself
        if (this.controllerType == 2) {
            doBack = true;
        }
        // Any value other than 2, such as 0 or 1, stores false and gives back control to the app
        // again.
        this.bridge.activity.setWebControlBack(doBack);
    }
}
