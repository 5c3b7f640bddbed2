/*
 * Logs a failed direction request under the InfraredPresenter tag and leaves the view alone;
 * SetDirectionErrorAction inherits this, so a failed turn is only logged too.
 */
package com.velravik.video.player.infrared.presenter;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class GetDirectionErrorAction implements Action1<Throwable> {
    final InfraredPresenter presenter;

    GetDirectionErrorAction(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("InfraredPresenter", "devDirection2 onError", throwable);
    }
}
