package com.zendanor.video.core.view;

import com.velravik.player.model.PlaybackParams;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.common.view.BaseView;

import java.util.ArrayList;

/**
 * A cloud record page: the day picked, the cloud service and the playbacks to play.
 */
public interface ICloudAndSdView extends BaseView {

    void onDateSelected(long timestamp);

    void onCloudInfo(DeviceCloudInfo cloudInfo);

    /**
     * code is 0, or the error of the playback's look-up; state may then be null.
     */
    void onPlayerState(PlaybackParams state, int code);

    void onFreeServiceState(boolean opened);

    /**
     * The day's recordings (ms, oldest first), or null when they could not be read.
     */
    void onRecordsLoaded(ArrayList<ClipRecord> list);

    /**
     * Alarm messages of the device were deleted.
     */
    void onMessagesDeleted();

    void deleteDevice(String deviceId);
}
