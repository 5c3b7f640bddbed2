package com.velravik.sdk.device.callback;

/**
 * The native library reads and writes its app configuration files through this.
 */
public interface AppConfCallback {
    byte[] readDataFromFile(String fileName, int len);

    int writeDataToFile(String fileName, byte[] data, int len);
}
