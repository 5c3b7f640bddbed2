/*
 * Handles a failed preset list request. Errors that are BaseCmdResponse instances carry a device
 * code, and three of these codes additionally show a pan-tilt calibrating toast.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.video.plugin.R;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

class ObtainPspPointErrorAction implements rx.functions.Action1<Throwable> {
    final PspPresenter presenter;
    ObtainPspPointErrorAction(final PspPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("PspPresenter", "obtainPsPPoint" + ", e=" + LogUtil.codeOf(throwable));
        // Command failures arrive as BaseCmdResponse thrown as a Throwable, which is why the code
        // is read through a cast.
        if (throwable instanceof BaseCmdResponse) {
            int code = ((BaseCmdResponse)throwable).getCode();
            if (code == 20182 || code == 20185 || code == 20184) {
                ToastHelper.show(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
            }
        }
        // The view is told of the failure with an empty message whenever it exists, whatever the
        // error was.
        if (presenter.view != null)
            presenter.view.showError("");
    }
}
