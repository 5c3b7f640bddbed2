/*
 * Builds a playable CloudRecordPlayInfo from a cloud security token. The URL is the token's
 * prefix, then the first signed file's name, then the token's suffix, then that file's signature.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;

import rx.functions.Func1;

/**
 * Turns a signed token into the play info of its first file: the file's signed address.
 */
class TokenMapper implements Func1<CloudSecurityToken, CloudRecordPlayInfo> {
    final CloudSdControlManager manager;
    final int channel;

    TokenMapper(CloudSdControlManager manager, int channel) {
        this.manager = manager;
        this.channel = channel;
    }

    @Override
    public CloudRecordPlayInfo call(CloudSecurityToken token) {
        // Only the first SignInfo is read. An empty list makes get(0) throw, which inside an Rx
        // map reaches the subscriber's onError.
        SignInfo sign = token.getSign_info().get(0);
        CloudRecordPlayInfo info = new CloudRecordPlayInfo();
        // For example, prefix "p/", name "a.mp4", suffix "?s=" and sign "x" give "p/a.mp4?s=x".
        info.setUrl(token.getUrl_prefix() + sign.getName() + token.getUrl_suffix() + sign.getSign());
        return info;
    }
}
