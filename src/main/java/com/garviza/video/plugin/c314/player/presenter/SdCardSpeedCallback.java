/*
 * Success handler for an SD-card speed command. It logs the response, then sets both the device's
 * VideoController speed and the view's speed label to the multiplier that matches the speedType
 * given at construction.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.player.control.VideoController;

import rx.functions.Action1;

class SdCardSpeedCallback implements Action1<BaseCmdResponse> {
    final PlayerPresenter presenter;
    final int speedType;

    SdCardSpeedCallback(PlayerPresenter presenter, int speedType) {
        this.presenter = presenter;
        this.speedType = speedType;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        LogUtil.d("PlayerPresenter", "setLocalSDCardPlaySpeed success, response: "
                + baseCmdResponse.toString());
        // The controller is looked up by the presenter's deviceId, so it belongs to the device
        // current at callback time.
        VideoController videoController = VideoController.getInstance(presenter.deviceId);
        // Maps speedType 2, 3 and 4 to speeds 1, 2 and 4; for example, 3 sets both the controller
        // and the view to 2. Any other type only logs.
        switch (speedType) {
            case 2:
                videoController.setPlaySpeed(1);
                presenter.playerView.setSpeedValueView(1);
                break;
            case 3:
                videoController.setPlaySpeed(2);
                presenter.playerView.setSpeedValueView(2);
                break;
            case 4:
                videoController.setPlaySpeed(4);
                presenter.playerView.setSpeedValueView(4);
                break;
        }
    }
}
