package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each decoded picture: width x height pixels, 4 bytes (R, G, B, A) each, from the
 * buffer's start. The buffer is reused for the next picture.
 */
public interface OnDecodedDataCallback {

    void onDecodedData(int channel, long timeStamp, int intoType, int outType, ByteBuffer data, int width, int height);
}
