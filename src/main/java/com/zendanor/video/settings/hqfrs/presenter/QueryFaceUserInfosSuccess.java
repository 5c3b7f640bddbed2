/*
 * Success handler for querying face user infos. It copies every id-to-URL entry of the result into
 * the application-wide faceInfoMap. Matching ids are overwritten and no entry is removed, so ids
 * missing from this result keep their earlier URLs. Then it signals the view that loading is done.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.message.QueryUserFaceInfosResult;

import java.util.Map;

class QueryFaceUserInfosSuccess implements rx.functions.Action1<QueryUserFaceInfosResult> {
    final HQFRSPresenterImpl presenter;


    QueryFaceUserInfosSuccess(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(QueryUserFaceInfosResult queryUserFaceInfosResult) {
        Map<String, String> mFaceInfoMap = queryUserFaceInfosResult.mFaceInfoMap;
        for (String key : mFaceInfoMap.keySet()){
            VelravikApplication.faceInfoMap.put(key, mFaceInfoMap.get(key));
        }
        // The view is passed null; the loaded entries are held only in
        // VelravikApplication.faceInfoMap.
        presenter.view.onFaceListLoaded(null);
    }
}
