package com.velravik.video.controller;

import com.velravik.player.control.AudioController;
import com.velravik.player.control.VideoController;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.constant.Category;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one VideoController per device until its stream is released.
 */
public class ControllerManager {
    private static final ControllerManager INSTANCE = new ControllerManager();

    private final Map<String, VideoController> controllers = new HashMap<>();

    public static ControllerManager getInstance() {
        return INSTANCE;
    }

    public synchronized VideoController getController(String deviceId) {
        VideoController controller = controllers.get(deviceId);
        if (controller == null) {
            controller = new VideoController(deviceId);
            controllers.put(deviceId, controller);
        }
        return controller;
    }

    /**
     * Stops the audio of the category, drops what the audio controller registered for the device
     * and forgets the device's controller, so the next start builds a new one.
     */
    public synchronized void release(Category category, String deviceId, AudioController audioController) {
        AudioPlayController.getInstance().stopAudio(category, deviceId);
        audioController.unregisterLiveVideo(DeviceCache.getInstance().getDevice(deviceId));
        controllers.remove(deviceId);
    }
}
