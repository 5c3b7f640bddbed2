/*
 * A player that looks up the device for an id from DeviceCache in setUrl, and in openDoor sends a
 * garage-door control command through the SDK's IoT service. The outcome is reported to a
 * GarageDoorControlCallback bound to this controller.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.core.player.AbstractPlayer;

public class GarageDoorController extends AbstractPlayer{
    @Override
    public void setUrl(String devId) {
        super.setUrl(devId);
        // 获取当前的device对象
        Device device = DeviceCache.getInstance().getDevice(devId);
        // openDoor sends its command for this device, so setUrl has to run first with the target
        // id.
        this.device = device;
    }

    @Override
    public void openDoor(int doorNumber) {
        super.openDoor(doorNumber);
        Velravik.get().getIotDeviceService().getGarageDoorFunc(device)
                .controlGarageDoor(1,new GarageDoorControlCallback(GarageDoorController.this));//门编号固定为1
    }
}
