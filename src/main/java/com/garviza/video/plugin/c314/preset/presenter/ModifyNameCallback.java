/*
 * Callback for a preset rename sent through the smart-home communicate interface, tagged with the
 * uuid it was created with. Both outcomes are only logged, and both at error level. The failure
 * log carries errcode and errMsg, the success log carries only errcode, and data is never used.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * 华为重命名预置点名称回调
 */

class ModifyNameCallback implements ICallback {

    final PspPresenter presenter;
    final String uuid;

    ModifyNameCallback(final PspPresenter presenter, final String uuid) {
        this.presenter = presenter;
        this.uuid = uuid;
    }

    @Override
    public void onFailure(final int errcode, final String errMsg, final String data) {
        Logger.error("PspPresenter", "modifyHuaweiPspName, failed"
                + ", uuid=" + uuid + ", code=" + errcode + ", s=" + errMsg);
    }

    @Override
    public void onSuccess(final int errcode, final String errMsg, final String data) {
        Logger.error("PspPresenter", "modifyHuaweiPspName, success, uuid=" + uuid
                + ", code=" + errcode);
    }
}
