/*
 * flatMap step of the frame-timeout chain: after the close-connection command emits, it issues a
 * new start-video command and returns that observable in its place.
 */
package com.velravik.player.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sends the start video command again after the connection was closed.
 */
class RetryStartVideoFunc implements Func1<BaseCmdResponse, Observable<?>> {

    final VideoFrameTimeoutListener owner;

    RetryStartVideoFunc(VideoFrameTimeoutListener owner) {
        this.owner = owner;
    }

    @Override
    public Observable<StartVideoResponse> call(BaseCmdResponse cmdResponse) {
        Logger.e(VideoController.TAG, "startDanaIPCPlayer, frame timeout, retry cc");
        Command command = owner.context.videoController.getCommand();
        // The request targets StreamSource.Device and reuses the source stored in the shared
        // context.
        CmdDeviceInfo cmdDeviceInfo = PlayerSupport.createDeviceInfo(owner.context.device);
        // retryWhen resubscribes to the start command as RetryWithDelay directs, so an error
        // reaches FrameRetryFailureAction only once that policy passes it on.
        return command.startVideo(cmdDeviceInfo, owner.context.videoController.buildStartVideoRequest(
                        owner.context.device, StreamSource.Device, owner.context.source))
                .retryWhen(
                        new RetryWithDelay(owner.context.device.getDeviceId(), 4, 500L,
                                true, owner.context.audioController));
    }
}
