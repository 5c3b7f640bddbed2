/*
 * An Action1 for Throwable whose call drops the error with no effect at all.
 */
package com.zendanor.video.core.action;

import rx.functions.Action1;

public class NoOpErrorAction implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {

    }
}
