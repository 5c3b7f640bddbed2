/*
 * Handles a successful access-token request by keeping the returned third-party cloud token on the
 * task and moving the delete chain on to the correct-id lookup.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;

import rx.functions.Action1;

class AccessTokenSuccessAction implements Action1<ProduceAccessTokenResult> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    AccessTokenSuccessAction(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(ProduceAccessTokenResult produceAccessTokenResult) {
        // This must be stored before the chain moves on, because fetchPlugDeviceInfo later sends
        // this token.
        task.trdCloudToken = produceAccessTokenResult.getTrd_cloud_token();
        task.logStatus("produceAccessToken, success");
        Logger.i(TAG, "produceAccessToken, success");
        task.requestCorrectDeviceIds();
    }
}
