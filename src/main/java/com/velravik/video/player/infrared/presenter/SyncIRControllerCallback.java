/*
 * Receives the smart-home SDK's reply to a controller sync started by
 * InfraredPresenter.syncIRControllers. A failure is only logged and the view is not informed. On
 * success the raw response string is passed on without parsing.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class SyncIRControllerCallback implements ICallback {
    final InfraredPresenter presenter;

    SyncIRControllerCallback(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int resultCode, String message, String response) {
        // No view callback is made here, so a failed sync shows nothing to the user.
        LogUtil.e("SmarthomeManager2", "syncIRController onFailure : i : " + resultCode + " s: " + message + " s1 : " + response);
    }

    @Override
    public void onSuccess(int resultCode, String message, String response) {
        LogUtil.e("SmarthomeManager2", "syncIRController :  s: " + message + " s1 : " + response);
        // response carries the controller list, which goes to the view as a single string.
        presenter.view.showSyncedController(response);

    }
}
