/*
 * Chains a controller rename across the host and the platform. The host's ICallback answers first.
 * A host failure is logged and shown, and the platform is not called. On host success the
 * platform's infrared device is edited with the same hub, controller id and name and observed on
 * the main thread. EditInfraredDeviceAction takes the result, and this object, acting as the
 * Throwable action, shows a platform error.
 */
package com.velravik.video.player.infrared.presenter;

import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The host renamed the controller: the platform's sub device takes the name too. A failure of
 * either is shown.
 */
class ModifyIRControllerCallback implements ICallback, Action1<Throwable> {
    final InfraredPresenter presenter;
    final int hubId;
    final String hubMac;
    final String controllerId;
    final String name;

    ModifyIRControllerCallback(InfraredPresenter presenter, int hubId, String hubMac, String controllerId, String name) {
        this.presenter = presenter;
        this.hubId = hubId;
        this.hubMac = hubMac;
        this.controllerId = controllerId;
        this.name = name;
    }

    @Override
    public void onFailure(int resultCode, String message, String response) {
        LogUtil.e("SmarthomeManager2", "modifyIRControllerInfo onFailure : i : " + resultCode + " s: " + message + " s1 : " + response);
        presenter.view.showError(message);
    }

    @Override
    public void onSuccess(int resultCode, String message, String response) {
        // This object is passed as its own error action, so a platform failure reaches call below.
        Velravik.get().getIotDeviceService().editInfraredDevice(hubId, hubMac, controllerId, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditInfraredDeviceAction(this), this);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.showError(throwable.getMessage());
    }
}
