package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.iotdevice.ControlGarageDoorResult;
import com.velravik.sdk.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The door function of a garage-door opener, driven through the platform.
 */
public class GarageDoorFunc extends BaseFunc {

    final Device device;

    public GarageDoorFunc(Device device) {
        this.device = device;
    }

    /**
     * Opens or closes the door with the given number; the callback hears the answer on the main
     * thread, and a failure is only logged.
     */
    public void controlGarageDoor(int doorNo, Action1<ControlGarageDoorResult> callback) {
        PlatformClient.call(new V5Request("ControlGarageDoor", 1)
                .put("device_id", device.getDeviceId())
                .put("door_no", doorNo), ControlGarageDoorResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, new ControlErrorAction());
    }

    static class ControlErrorAction implements Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {
            LogUtil.e("GarageDoorFunc", "controlGarageDoor failed, " + LogUtil.codeOf(throwable));
        }
    }
}
