package com.velravik.player.control;

/**
 * Callback that receives data.
 */
public interface DataListener {
    /**
     * onData.
     *
     * @param data data bytes
     * @param dataLen data len
     */
    void onData(byte[] data, int dataLen);

}
