package com.velravik.video.controller;

import app.audio.talk.TalkAudioManager;

import com.velravik.player.control.DataListener;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.video.constant.Category;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the audio of a device's stream: one callback per category and device, which the audio
 * dispatcher feeds, hands each frame to the data listener configured for it.
 */
public class AudioPlayController {
    private static final AudioPlayController INSTANCE = new AudioPlayController();

    private final Map<String, AudioFrameCallback> callbacks = new HashMap<>();

    public static AudioPlayController getInstance() {
        return INSTANCE;
    }

    /**
     * The same callback for the same category and device, so it can be registered and
     * unregistered alike.
     */
    public synchronized OnAudioDataCallback getAudioCallback(Category category, String deviceId) {
        String key = category + "/" + deviceId;
        AudioFrameCallback callback = callbacks.get(key);
        if (callback == null) {
            callback = new AudioFrameCallback();
            callbacks.put(key, callback);
        }
        return callback;
    }

    /**
     * A rate above 0 opens the speaker at that rate; a null listener drops the frames.
     */
    public void configureAudio(Category category, String deviceId, int sampleRate, DataListener listener) {
        ((AudioFrameCallback) getAudioCallback(category, deviceId)).listener = listener;
        if (sampleRate > 0) {
            TalkAudioManager.getInstance().startPlay(sampleRate);
        }
    }

    public void stopAudio(Category category, String deviceId) {
        configureAudio(category, deviceId, 0, null);
        TalkAudioManager.getInstance().stopPlay();
    }
}
