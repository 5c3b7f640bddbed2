/*
 * Forwards each traffic-speed event to the presenter's view, refreshing it before showing the
 * speed string; events are ignored while the view is null, and the device ID is not used.
 */
package com.zendanor.video.presenter.cloudsd;

import com.velravik.video.controller.TrafficMonitorHelper;

/**
 * 流量监控
 */
class TrafficMonitorListener implements TrafficMonitorHelper.TrafficListener {
    final TrafficPresenter presenter;

    TrafficMonitorListener(TrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTrafficEvent(String deviceId, String speed) {
        if (presenter.view != null) {
            presenter.view.refreshTraffic();
            presenter.view.showTraffic(speed);
        }
    }
}
