/*
 * Passes a device's loaded face users to the view, on the main thread that the presenter observes
 * on.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.result.v5.message.GetUserFaceListResult;

class GetFaceUserListSuccess implements rx.functions.Action1<GetUserFaceListResult> {
    final HQFRSPresenterImpl presenter;

    GetFaceUserListSuccess(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetUserFaceListResult result) {
        // The list goes to the view as returned, with no copying or filtering.
        presenter.view.onFaceListLoaded(result.faceUsers);
    }
}
