/*
 * Turns a failed base-info request into the error state of the row that asked, so only that row
 * offers a reload.
 */
package com.zendanor.video.settings.product.presenter;

import com.zendanor.video.settings.product.DeviceInfoView;

import rx.functions.Action1;

/**
 * The camera did not answer: the row that asked shows its reload.
 */
class BaseInfoErrorAction implements Action1<Throwable> {
    final DeviceInfoView view;
    final int part;

    BaseInfoErrorAction(DeviceInfoView view, int part) {
        this.view = view;
        this.part = part;
    }

    @Override
    public void call(Throwable throwable) {
        // Chooses as BaseInfoAction does: PRODUCT and FIRMWARE by value, anything else counts as
        // IP.
        if (part == DeviceInfoPresenterImpl.PRODUCT) {
            view.showProductTypeError();
        } else if (part == DeviceInfoPresenterImpl.FIRMWARE) {
            view.showFirmwareError();
        } else {
            view.showIpError();
        }
    }
}
