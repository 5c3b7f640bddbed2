/*
 * Plays one alarm message's signed file, starting at the stored seek time. The message is wrapped
 * in a one-element list so that the shared list builder can pair it with the first token.
 */
package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import java.util.Collections;

import rx.functions.Action1;

/**
 * The alarm message's signed file came: it plays from seekTime (ms).
 */
class WarnRecordTokensAction implements Action1<GetMsgSecurityTokensResult> {
    final CloudAndSdPresenter presenter;
    final PushMsg pushMsg;
    final long seekTime;

    WarnRecordTokensAction(CloudAndSdPresenter presenter, PushMsg pushMsg, long seekTime) {
        this.presenter = presenter;
        this.pushMsg = pushMsg;
        this.seekTime = seekTime;
    }

    @Override
    public void call(GetMsgSecurityTokensResult result) {
        // The singleton list makes the builder read only token 0 and use this message's device.
        presenter.onPlayerState(false, 0,
                WarnRecordListTokensAction.playback(Collections.singletonList(pushMsg), result, seekTime));
    }
}
