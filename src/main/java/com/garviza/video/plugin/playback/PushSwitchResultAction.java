package com.garviza.video.plugin.playback;

import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

/**
 * The platform's message-push switch of the device is handed on to the host's notification switch.
 */
class PushSwitchResultAction implements Action1<GetMsgPushSwitchResult> {
    final SpecialVideoFragment2 fragment;

    PushSwitchResultAction(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetMsgPushSwitchResult result) {
        fragment.setNotification(result.isOpen());
    }
}
