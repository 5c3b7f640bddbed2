package com.velravik.player.control;

import app.audio.talk.TalkAudioManager;

/**
 * Plays each audio frame of the live stream on the speaker.
 */
class LiveVideoCallback implements DataListener {
    final AudioController context;

    LiveVideoCallback(AudioController context) {
        this.context = context;
    }

    @Override
    public void onData(byte[] data, int dataLen) {
        TalkAudioManager.getInstance().play(data, dataLen);
    }
}
