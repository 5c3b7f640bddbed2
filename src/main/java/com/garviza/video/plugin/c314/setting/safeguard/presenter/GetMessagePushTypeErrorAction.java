/*
 * Error subscriber of the message-push-type query. It only logs the failure's code under the PUSH
 * tag and never calls the presenter's view.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * The switches keep what they show.
 */
class GetMessagePushTypeErrorAction implements Action1<Throwable> {

    final MessagePushPresenter presenter;

    GetMessagePushTypeErrorAction(MessagePushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.info("PUSH", "getMessagePushType error " + LogUtil.codeOf(throwable));
    }
}
