/*
 * Package-private Action1 that receives a SetSuspendResult and ignores it, since its call method
 * does nothing.
 */
package com.zendanor.video.core.action;

import com.velravik.sdk.platform.result.device.SetSuspendResult;

import rx.functions.Action1;

class NoOpSuspendAction implements Action1<SetSuspendResult> {
    @Override
    public void call(SetSuspendResult setSuspendResult) {

    }
}
