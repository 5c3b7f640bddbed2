/*
 * Failures of setting the free service; all handling comes from the parent class.
 */
package com.zendanor.video.presenter.cloudsd;

class SetFreeServiceErrorAction extends FreeServiceStateErrorAction {

    SetFreeServiceErrorAction(CloudAndSdPresenter presenter) {
        super(presenter);
    }
}
