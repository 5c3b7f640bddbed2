/*
 * Error handler for setting the device direction. It logs the failure and shows the calibrating
 * toast for the two codes named in the existing comment. Other errors give no user feedback, and
 * the view is not called.
 */
package com.velravik.video.player.panorama;

import com.garviza.video.plugin.R;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

import rx.functions.Action1;

class SetDevDirectionErrorAction implements Action1<Throwable> {
    final PanoramaPresenter presenter;


    SetDevDirectionErrorAction(PanoramaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error(PanoramaPresenter.TAG, "setDevDirection onError  ", throwable);
        // 20185 and 20184: the pan-tilt is busy calibrating
        if((throwable instanceof BaseCmdResponse) && (
                ((BaseCmdResponse) throwable).getCode() == 20185
                        || ((BaseCmdResponse) throwable).getCode() == 20184
        ))
            ToastHelper.show(BaseApplication.context,R.string.setting_pan_tilt_calibrating_calibrating);
    }
}
