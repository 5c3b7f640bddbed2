package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Records the decoded stream, with the device's audio, to a file.
 */
public interface OnRecordCmdCallback {

    void onStartRecord(String filePath, int dataCode, int audioCode);

    void onStopRecord();

    void onAudioDataReceive(String deviceId, MsgType msgType, AvData avData);
}
