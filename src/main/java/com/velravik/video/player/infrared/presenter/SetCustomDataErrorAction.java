/*
 * Reports a failed custom-data save through the inherited showError behaviour.
 */
package com.velravik.video.player.infrared.presenter;

class SetCustomDataErrorAction extends GetCustomDataErrorAction {

    SetCustomDataErrorAction(InfraredPresenter presenter) {
        super(presenter);
    }
}
