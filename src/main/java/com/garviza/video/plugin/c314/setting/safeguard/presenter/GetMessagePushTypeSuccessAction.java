/*
 * Success subscriber of the message-push-type query. It passes the result's map of type to switch
 * state straight to the presenter's view.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.velravik.sdk.platform.result.v5.push.GetMsgTypePushSwitchResult;

import rx.functions.Action1;

class GetMessagePushTypeSuccessAction implements Action1<GetMsgTypePushSwitchResult> {

    final MessagePushPresenter presenter;

    GetMessagePushTypeSuccessAction(MessagePushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetMsgTypePushSwitchResult result) {
        presenter.view.onMessagePushTypeLoaded(result.getTypeSwitch());
    }
}
