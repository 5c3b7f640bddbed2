/*
 * An RxJava Action1 that accepts a BaseCmdResponse and ignores it, since call does nothing.
 */
package com.zendanor.video.core.action;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

public class NoOpCmdAction implements Action1<BaseCmdResponse> {
    @Override
    public void call(BaseCmdResponse baseCmdResponse) {

    }
}
