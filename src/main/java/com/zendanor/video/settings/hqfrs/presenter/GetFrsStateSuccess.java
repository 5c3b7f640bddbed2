/*
 * Success handler for reading the face-recognition state of the face id it was built with. It
 * looks that id up in the result's mFaceInfoMap and takes the entry's int value. It logs whether
 * that value equals 1, then hands the raw int to the view.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.message.GetUserFaceFuncStatusResult;

class GetFrsStateSuccess implements rx.functions.Action1<GetUserFaceFuncStatusResult> {
    final HQFRSPresenterImpl presenter;
    final String faceId;


    GetFrsStateSuccess(HQFRSPresenterImpl presenter, String faceId) {
        this.presenter = presenter;
        this.faceId = faceId;
    }

    @Override
    public void call(GetUserFaceFuncStatusResult getUserFaceFuncStatusResult) {
        int state = getUserFaceFuncStatusResult.mFaceInfoMap.get(faceId).getValue();
        boolean isOpen = state == 1;
        Logger.e("HQFRSPresenterImpl", "getFRSState, state=" + isOpen);
        presenter.view.setFaceRecognizeState(state);
    }
}
