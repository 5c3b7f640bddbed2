/*
 * Error callback that discards any Throwable; passing it as onError keeps RxJava from raising
 * OnErrorNotImplementedException.
 */
package com.velravik.player.control;

import rx.functions.Action1;

class ErrorIgnoreAction implements Action1<Throwable> {

    final VideoController controller;

    ErrorIgnoreAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
