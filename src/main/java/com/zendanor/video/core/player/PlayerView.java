/*
 * Extends BaseView with callbacks that report window selection and loaded devices, and with
 * getters that expose the screen's devices and data type; AbstractPlayer keeps one as its listener
 * field.
 */
package com.zendanor.video.core.player;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.common.view.BaseView;
import com.zendanor.video.cloud.bean.VideoDevice;
import com.zendanor.video.core.data.VideoDataType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public interface PlayerView extends BaseView {
    void onSelectWindow(int index);
    void onDevicesLoaded(List<Device> result);
    LinkedList<VideoDevice> getDeviceList();
    LinkedHashMap<String, VideoDevice> getDeviceMap();
    VideoDataType getVideoDataType();
}
