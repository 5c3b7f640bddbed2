package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.settings.security.SecurityView;

import rx.functions.Action1;

/**
 * The camera did not answer or refused: the view hears which request, with the code.
 */
class SecurityErrorAction implements Action1<Throwable> {
    final SecurityView view;
    final String request;

    SecurityErrorAction(SecurityView view, String request) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void call(Throwable throwable) {
        view.onSecurityError(request + " " + LogUtil.codeOf(throwable));
    }
}
