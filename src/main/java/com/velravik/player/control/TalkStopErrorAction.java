/*
 * Error handler for a failed stop-talk command: it reports STOP_FAIL for the stream through the
 * talk state callback, then logs the error's code. Nothing is retried or released here.
 */
package com.velravik.player.control;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class TalkStopErrorAction implements Action1<Throwable> {
    final AudioController controller;
    final boolean keepAudioSession;
    final UniqueId uniqueId;

    TalkStopErrorAction(AudioController controller, boolean keepAudioSession, UniqueId uniqueId) {
        this.controller = controller;
        this.keepAudioSession = keepAudioSession;
        this.uniqueId = uniqueId;
    }

    @Override
    public void call(Throwable throwable) {
        controller.listener.onTalkStateChanged(uniqueId, PlayState.STOP_FAIL);
        LogUtil.s("AudioController", "stop talk controller command failed, e=" + LogUtil.codeOf(throwable));
    }
}
