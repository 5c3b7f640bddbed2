/*
 * Logs a failed direction command through the inherited error logging.
 */
package com.velravik.video.player.infrared.presenter;

class SetDirectionErrorAction extends GetDirectionErrorAction {

    SetDirectionErrorAction(InfraredPresenter presenter) {
        super(presenter);
    }
}
