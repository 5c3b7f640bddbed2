/*
 * Reports a failed infrared device delete through the inherited showError behaviour.
 */
package com.velravik.video.player.infrared.presenter;

class DeleteInfraredDeviceErrorAction extends GetCustomDataErrorAction {

    DeleteInfraredDeviceErrorAction(InfraredPresenter presenter) {
        super(presenter);
    }
}
