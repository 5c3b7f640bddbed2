package com.garviza.video.plugin.c314.aiprotocal;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Reads from the host whether it pushes the messages of the device that the plug-in shows.
 */
public class AiProtocolPresenter implements ICallback {

    final AiProtocolView view;

    public AiProtocolPresenter(AiProtocolView view) {
        this.view = view;
    }

    public void loadMsgPushStatus() {
        SmarthomeManager2.getInstance(VelravikApplication.getAppContext())
                .getNotification(VelravikApplication.getInstance().getSmartHomeDeviceId(), this);
    }

    /**
     * The host answers "true" or "false".
     */
    @Override
    public void onSuccess(int code, String msg, String data) {
        view.setMsgPushChecked(Boolean.parseBoolean(data));
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        view.onHuaweiPushFailed(code);
    }
}
