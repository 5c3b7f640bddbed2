/*
 * Success handler for updating a face user. It stores the new image URL under the face id in the
 * application-wide faceInfoMap, replacing the old one. Only then does it pass the URL to the view.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.message.UpdateUserFaceInfoResult;

class UpdateFaceUserSuccess implements rx.functions.Action1<UpdateUserFaceInfoResult> {
    final HQFRSPresenterImpl presenter;
    final String faceId;
    final String faceImageUrl;


    UpdateFaceUserSuccess(HQFRSPresenterImpl presenter, String faceId, String faceImageUrl) {
        this.presenter = presenter;
        this.faceId = faceId;
        this.faceImageUrl = faceImageUrl;
    }

    @Override
    public void call(UpdateUserFaceInfoResult updateUserFaceInfoResult) {
        VelravikApplication.faceInfoMap.put(faceId, faceImageUrl);
        presenter.view.onFaceUserUpdated(faceImageUrl);
    }
}
