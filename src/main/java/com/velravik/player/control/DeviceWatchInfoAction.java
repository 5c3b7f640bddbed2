/*
 * Success callback for a device watch-info report; its call body is empty, so the
 * ReportDeviceWatchInfoResult is discarded and nothing is logged or changed.
 */
package com.velravik.player.control;

import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;

import rx.functions.Action1;

class DeviceWatchInfoAction implements Action1<ReportDeviceWatchInfoResult> {

    final VideoController controller;

    DeviceWatchInfoAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(ReportDeviceWatchInfoResult reportDeviceWatchInfoResult) {

    }
}
