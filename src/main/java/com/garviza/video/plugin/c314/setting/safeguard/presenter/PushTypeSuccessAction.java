/*
 * Handles a successful message-type push switch update. It logs completion and tells the
 * presenter's view, without reading the result.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.push.SetMsgTypePushSwitchResult;

import rx.functions.Action1;

class PushTypeSuccessAction implements Action1<SetMsgTypePushSwitchResult> {

    final MessagePushPresenter presenter;

    PushTypeSuccessAction(MessagePushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SetMsgTypePushSwitchResult setMsgTypePushSwitchResult) {
        Logger.debug("PUSH", "setMessagePushType done");
        presenter.view.onMessagePushTypeSet();
    }
}
