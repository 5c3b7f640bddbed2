package com.velravik.sdk.device;

import com.garviza.foundation.log.Logger;

/**
 * The type App conf manager.
 */
public class AppConfManager {

    /**
     * Instantiates a new App conf manager.
     *
     * @param deviceManager the device manager
     */
    public AppConfManager(DeviceManager deviceManager) {
        AppConfCallbackImpl appConfCallback = new AppConfCallbackImpl(this);
        Logger.info("AppConf", "native register callbacks");
        // Registers the file callbacks with native, so native reads and writes app config files
        // through AppConfCallbackImpl.
        deviceManager.nSetAppConfCallback(appConfCallback);
    }

}
