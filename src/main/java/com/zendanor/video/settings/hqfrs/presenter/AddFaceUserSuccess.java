/*
 * Success handler for adding a face user, built with the face id and image URL that were sent. It
 * stores that pair in the application-wide faceInfoMap, which replaces any earlier URL for the id.
 * Only after that does it pass the URL to the view.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.message.AddUserFaceResult;

class AddFaceUserSuccess implements rx.functions.Action1<AddUserFaceResult> {
    final HQFRSPresenterImpl presenter;
    final String faceId;
    final String faceImageUrl;
    AddFaceUserSuccess(HQFRSPresenterImpl presenter, String faceId, String faceImageUrl) {
        this.presenter = presenter;
        this.faceId = faceId;
        this.faceImageUrl = faceImageUrl;
    }

    @Override
    public void call(AddUserFaceResult addUserFaceResult) {
        Logger.info("HQFRSPresenterImpl", "HQfrsAddFaceUsers, success");
        VelravikApplication.faceInfoMap.put(faceId, faceImageUrl);
        presenter.view.onFaceUserAdded(faceImageUrl);
    }
}
