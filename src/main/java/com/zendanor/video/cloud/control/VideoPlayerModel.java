/*
 * Holds the devices shown by a player view of one VideoDataType. onDevicesLoaded runs each Device
 * through DeviceListSubscriber, which fills deviceList and deviceMap by that type. The getters
 * hand out these same collections, and onSelectWindow records which display window is selected.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.bean.VideoDevice;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.core.player.PlayerView;

import rx.Observable;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class VideoPlayerModel implements PlayerView {

    private static final String TAG = "VideoPlayerModel";
    VideoDataType deviceType;
    int displayIndex;
    LinkedList<VideoDevice> deviceList;
    LinkedHashMap<String, VideoDevice> deviceMap;

    VideoPlayerModel(VideoDataType deviceType) {

        this.deviceType = deviceType;
        deviceList = new LinkedList<VideoDevice>();
        deviceMap = new LinkedHashMap<String, VideoDevice>();
    }

    @Override
    public LinkedList<VideoDevice> getDeviceList() {

        // The list itself is returned, so changes made by callers show up in the model.
        return deviceList;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {

        return deviceMap;
    }

    @Override
    public VideoDataType getVideoDataType() {

        return deviceType;
    }



    @Override
    public void onDevicesLoaded(List<Device> deviceList) {
        // Without a scheduler, Observable.from emits on the calling thread, so the collections are
        // filled before this method returns. Devices are added to what is already there, so a
        // second call adds to the earlier entries.
        Observable.from(deviceList)
                .subscribe(new DeviceListSubscriber(this));
    }

    @Override
    public void onSelectWindow(int window) {

        // The index is stored as given, without a range check.
        displayIndex = window;
    }
}
