/*
 * Handles a failed message-type push switch update. It logs the failure and passes the throwable
 * to the presenter's view.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class PushTypeErrorAction implements Action1<Throwable> {

    final MessagePushPresenter presenter;

    PushTypeErrorAction(MessagePushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.info("PUSH", "setMessagePushType error");
        presenter.view.onMessagePushTypeSetError(throwable);
    }
}
