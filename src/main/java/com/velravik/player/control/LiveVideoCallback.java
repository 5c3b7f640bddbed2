package com.velravik.player.control;

import app.audio.talk.TalkAudioManager;

/**
 * Plays each audio frame of the live stream on the speaker.
 */
class LiveVideoCallback implements DataListener {
    final AudioController controller;

    LiveVideoCallback(AudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onData(byte[] data, int dataLen) {
        TalkAudioManager.getInstance().play(data, dataLen);
    }
}
