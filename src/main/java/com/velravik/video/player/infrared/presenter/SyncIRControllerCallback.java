package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class SyncIRControllerCallback implements ICallback {
    final InfraredPresenter presenter;

    SyncIRControllerCallback(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int i, String s, String s1) {
        // Failure is only logged, and the view gets no callback.
        LogUtil.e("SmarthomeManager2", "syncIRController onFailure : i : " + i + " s: " + s + " s1 : " + s1);
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        LogUtil.e("SmarthomeManager2", "syncIRController :  s: " + s + " s1 : " + s1);
        // s1 carries the controller list, which goes to the view as a single string.
        presenter.view.showSyncedController(s1);

    }
}
