/*
 * flatMap step that checks the security tokens before play info is fetched. Only the first token's
 * first sign info is examined. A null or empty sign list, or a ret_code other than 0, turns the
 * stream into a RecordSignException error, which PlayInfoErrorHandler reports as -1. Otherwise
 * every token in the result is emitted, not only the one that was checked.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

class SignVerifier implements Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>> {
    final CloudSdControlManager manager;
    /**
     * Used only in the failure log line.
     */
    final long timestamp;

    SignVerifier(CloudSdControlManager manager, long timestamp) {
        this.manager = manager;
        this.timestamp = timestamp;
    }

    @Override
    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult cloudSecurityTokensResult) {
        CloudSecurityToken info = cloudSecurityTokensResult.getCloudSecurityTokens().get(0);
        List<SignInfo> signInfos = info.getSign_info();
        if (signInfos == null || signInfos.size() == 0 || signInfos.get(0).getRet_code() != 0) {
            Logger.e("CloudSDControlManager", "getCloudRecordPlayInfo, sign null, ts=" + timestamp);
            Throwable throwable = new RecordSignException("获取消息视频列表为空");
            return Observable.error(throwable);
        } else {
            Logger.d("CloudSDControlManager", "getCloudRecordPlayInfo, sign normal");
            return Observable.from(cloudSecurityTokensResult.getCloudSecurityTokens());
        }
    }
}
