package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;

/**
 * One audio or video frame as the native library hands it over. type 1 marks the first frame of a
 * stream, after which a decoder is built anew; key_frame 1 marks a key frame.
 */
public class AvData {
    private int type;
    private DataCode data_code;
    private byte[] data;
    private int size;
    private int key_frame;
    private long time_stamp;
    /**
     * Set on a frame that carries no data and only tells a decoding loop to stop.
     */
    private transient boolean gentleInterrupt;

    public AvData() {
    }

    public AvData(int type, DataCode dataCode, byte[] data, int keyFrame, long timeStamp) {
        this.type = type;
        this.data_code = dataCode;
        this.data = data;
        this.size = data.length;
        this.key_frame = keyFrame;
        this.time_stamp = timeStamp;
    }

    public int getType() {
        return type;
    }

    public DataCode getData_code() {
        return data_code;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public int getKey_frame() {
        return key_frame;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setGentleInterrupt() {
        gentleInterrupt = true;
    }

    public boolean isGentleInterrupt() {
        return gentleInterrupt;
    }
}
