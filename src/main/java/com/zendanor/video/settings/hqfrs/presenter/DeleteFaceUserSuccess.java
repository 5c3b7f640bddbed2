/*
 * Handles a successful face user delete by telling the view which user is gone. The id is the one
 * that was requested, not one read from the response.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.base.BaseResponse;

class DeleteFaceUserSuccess implements rx.functions.Action1<BaseResponse> {
    final HQFRSPresenterImpl presenter;
    final String faceUserId;

    DeleteFaceUserSuccess(HQFRSPresenterImpl presenter, String faceUserId) {
        this.presenter = presenter;
        this.faceUserId = faceUserId;
    }

    @Override
    public void call(BaseResponse response) {
        // The response body is ignored; only its arrival matters.
        presenter.view.onFaceRemoved(faceUserId);
    }
}
