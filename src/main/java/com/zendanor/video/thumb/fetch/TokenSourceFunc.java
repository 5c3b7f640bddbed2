package com.zendanor.video.thumb.fetch;

import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import java.io.InputStream;

import rx.Single;
import rx.functions.Func1;

/**
 * The message's signed files came: the thumbnail is made from them.
 */
class TokenSourceFunc implements Func1<GetMsgSecurityTokensResult, Single<InputStream>> {
    final VideoThumbTask task;

    TokenSourceFunc(VideoThumbTask task) {
        this.task = task;
    }

    @Override
    public Single<InputStream> call(GetMsgSecurityTokensResult result) {
        return task.createSource(result);
    }
}
