/*
 * Delivers custom data fetched by InfraredPresenter.getCustomData to the view. The channelId from
 * that call is stored as key and becomes showCustomData's first argument. The stored customType is
 * passed back unchanged next to the returned data.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.result.iotdevice.GetDeviceCustomDataResult;

import rx.functions.Action1;

class GetCustomDataAction implements Action1<GetDeviceCustomDataResult> {
    final InfraredPresenter presenter;
    final String key;
    final String customType;

    GetCustomDataAction(InfraredPresenter presenter, String key, String customType) {
        this.presenter = presenter;
        this.key = key;
        this.customType = customType;
    }

    @Override
    public void call(GetDeviceCustomDataResult getDeviceCustomDataResult) {
        presenter.view.showCustomData(key, getDeviceCustomDataResult.data, customType);

    }
}
