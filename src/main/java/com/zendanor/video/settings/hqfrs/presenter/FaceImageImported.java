package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.result.v5.message.QueryUserFaceInfosResult;

import java.util.Map;

/**
 * The picture is a face on the platform now: it goes on as the new face user.
 */
class FaceImageImported implements rx.functions.Action1<QueryUserFaceInfosResult> {
    final HQFRSPresenterImpl presenter;
    final String deviceId;
    final String name;

    FaceImageImported(HQFRSPresenterImpl presenter, String deviceId, String name) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.name = name;
    }

    @Override
    public void call(QueryUserFaceInfosResult result) {
        for (Map.Entry<String, String> face : result.mFaceInfoMap.entrySet()) {
            presenter.addFaceUser(deviceId, name, face.getKey(), face.getValue());
        }
    }
}
