/*
 * Success handler for changing the face-recognition state. It ignores the result's contents and
 * reports the state it was built with. A state of 1 sends "open" to the view, and any other value,
 * for example 0, sends "close".
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.message.UpdateUserFaceFuncStatusResult;

class SetFrsStateSuccess implements rx.functions.Action1<UpdateUserFaceFuncStatusResult> {
    final HQFRSPresenterImpl presenter;
    final int state;


    SetFrsStateSuccess(HQFRSPresenterImpl presenter, int state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public void call(UpdateUserFaceFuncStatusResult updateUserFaceFuncStatusResult) {
        boolean isOpen = state == 1;
        Logger.e("HQFRSPresenterImpl", "setFRSState, state=" + isOpen);
        if (state == 1){
            presenter.view.onFaceRecognizeSet("open");
        }
        else {
            presenter.view.onFaceRecognizeSet("close");
        }
    }
}
