/*
 * Handles a failed set-preset command. It always sends the set_psp_fail message to the view, then
 * chooses a toast from the error code and the flags, and finally adds a calibrating toast for
 * three device codes.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import android.util.Log;

import com.garviza.video.plugin.R;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

class SetPspPointErrorAction implements rx.functions.Action1<Throwable> {
    final PspPresenter presenter;
    final boolean isNewPoint;
    final boolean hasImage;

    SetPspPointErrorAction(final PspPresenter presenter, final boolean isNewPoint, final boolean hasImage) {
        this.presenter = presenter;
        this.isNewPoint = isNewPoint;
        this.hasImage = hasImage;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("PspPresenter", "setPspPoint, throwable=" + LogUtil.codeOf(throwable));
        presenter.view.showError(BaseApplication.context.getString(R.string.set_psp_fail));
        // Code 3001 shows the timeout toast, and any other failure shows the failure toast. A new
        // point with an image gets neither toast, only the view error. For example, a new point
        // with an image failing with code 20184 ends with the view error and only the calibrating
        // toast.
        if (throwable instanceof BaseCmdResponse && ((BaseCmdResponse)throwable).getCode() == 3001) {
            if (isNewPoint && hasImage) {

            } else {
                ToastHelper.show(BaseApplication.context, R.string.timeout);
            }
        } else {
            if (isNewPoint && hasImage) {

            } else {
                ToastHelper.show(BaseApplication.context, R.string.set_psp_fail);

            }
        }

        // Only BaseCmdResponse errors carry a code. Any other error is logged with its full stack
        // trace.
        if (throwable instanceof BaseCmdResponse) {
            Logger.error("PspPresenter", "setPspPoint " + throwable.getMessage());
            int code = ((BaseCmdResponse)throwable).getCode();
            if (code == 20182 || code == 20185 || code == 20184) {
                ToastHelper.show(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
            }
        } else {
            Logger.error("PspPresenter", "setPspPoint stack=" + Log.getStackTraceString(throwable));
        }
    }
}
