/*
 * Reports a failed sub-device add through the inherited showError behaviour.
 */
package com.velravik.video.player.infrared.presenter;

class AddSubDeviceErrorAction extends GetCustomDataErrorAction {

    AddSubDeviceErrorAction(InfraredPresenter presenter) {
        super(presenter);
    }
}
