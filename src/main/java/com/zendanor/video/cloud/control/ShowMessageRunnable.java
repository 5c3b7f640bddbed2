/*
 * Shows a fixed string resource as a toast through the application-wide context, wrapped as a
 * Runnable so it can be posted to run later.
 */
package com.zendanor.video.cloud.control;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

class ShowMessageRunnable implements Runnable {
    final DeviceInfoManager owner;

    ShowMessageRunnable(DeviceInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastHelper.show(BaseApplication.context, R.string.ncdvrs);
    }
}
