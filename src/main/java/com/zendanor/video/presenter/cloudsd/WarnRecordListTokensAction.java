/*
 * Turns the signed-file tokens of several alarm messages into one playlist and starts it. The
 * shared static builder pairs each message with the token at the same position. From each pair it
 * makes one timed stretch: its start, its length and its signed address. The playlist is bound to
 * the first message's device. WarnRecordTokensAction reuses the builder for a single message.
 */
package com.zendanor.video.presenter.cloudsd;

import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The alarm messages' signed files came: one stretch a message, in the list's order, played from
 * the first.
 */
class WarnRecordListTokensAction implements Action1<GetMsgSecurityTokensResult> {
    final CloudAndSdPresenter presenter;
    final List<PushMsg> pushMsgs;

    WarnRecordListTokensAction(CloudAndSdPresenter presenter, List<PushMsg> pushMsgs) {
        this.presenter = presenter;
        this.pushMsgs = pushMsgs;
    }

    @Override
    public void call(GetMsgSecurityTokensResult result) {
        // A list always starts at its beginning, so the seek time is 0; the 0 beside it goes to
        // the presenter as the state's code.
        presenter.onPlayerState(false, 0, playback(pushMsgs, result, 0));
    }

    /**
     * A file's address is the token's prefix, the file's name, the suffix and its signature.
     */
    static PlaybackParams playback(List<PushMsg> pushMsgs, GetMsgSecurityTokensResult result, long seekTime) {
        List<CloudRecordPlayInfo> infos = new ArrayList<>();
        // Message i is paired with token i by position, so the token list must hold at least as
        // many entries as pushMsgs, in the same order.
        for (int i = 0; i < pushMsgs.size(); i++) {
            PushMsg msg = pushMsgs.get(i);
            MsgSecurityToken token = result.getMsgSecurityTokens().get(i);
            // Only the first signed file of each token is used.
            SignInfo sign = token.getAtt_info().get(0);
            CloudRecordPlayInfo info = new CloudRecordPlayInfo();
            // The id joins the device and the creation time: device d1 created at 1000 gives
            // d1_1000.
            info.setId(msg.getDeviceId() + "_" + msg.getCreateTime());
            info.setStartTime(msg.getCreateTime());
            info.setTimeLen(msg.getRecordTimeLen());
            // Prefix p/, name a.mp4, suffix ?s= and signature x give the address p/a.mp4?s=x.
            info.setUrl(token.getAtt_url_prefix() + sign.getName() + token.getAtt_url_suffix() + sign.getSign());
            infos.add(info);
        }
        // The device is looked up from the first message, so pushMsgs must not be empty.
        PlaybackParams playback = new PlaybackParams(DeviceCache.getInstance().getDevice(pushMsgs.get(0).getDeviceId()), infos);
        playback.setSeekTime(seekTime);
        return playback;
    }
}
