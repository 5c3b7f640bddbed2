package com.zendanor.video.core.callback;

import com.velravik.player.model.PlaybackParams;
import com.velravik.player.model.PlaybackRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the cloud and SD card manager (CloudSdControlManager), on any thread.
 */
public interface CloudSdCallback {

    /**
     * The SD card failed: the command's code tells how (8750 to 8752).
     */
    void onCommandResponse(BaseCmdResponse response);

    /**
     * The SD card's status, or null when it could not be read.
     */
    void onSdStatusResponse(GetSdcStatusResponse response);

    void onCloudStateChanged(CloudState cloudState);

    void onCloudStateCallback(DeviceCloudInfo cloudInfo);

    void onCloudStateList(List<DeviceCloudInfo> list);

    /**
     * A cloud playback to play, with 0 or the error of its look-up.
     */
    void onPlayerState(boolean isSdSource, int code, PlaybackParams state);

    /**
     * An SD card playback to start.
     */
    void onPlayerEvent(PlaybackRequest event);

    @Deprecated
    void onLegacyRecordsLoaded(List<ClipRecord> list);

    /**
     * The day's recordings, or null when they could not be read.
     */
    void onRecordsLoaded(ArrayList<ClipRecord> list);
}
