package com.zendanor.video.presenter.cloudsd;

import com.velravik.video.controller.TrafficMonitorHelper;

/**
 * Shows the bit rate of a device's video while it plays.
 */
public class TrafficPresenter {
    final TrafficView view;
    private final String deviceId;
    private TrafficMonitorHelper monitor;

    public interface TrafficView {
        /**
         * The bit rate shows from now on.
         */
        void refreshTraffic();

        /**
         * null hides it.
         */
        void showTraffic(String speed);
    }

    public TrafficPresenter(TrafficView view, String deviceId) {
        this.view = view;
        this.deviceId = deviceId;
    }

    public void start() {
        if (monitor == null) {
            monitor = new TrafficMonitorHelper(deviceId, new TrafficMonitorListener(this));
            monitor.start();
        }
    }

    public void stop() {
        if (monitor != null) {
            monitor.stop();
            monitor = null;
            view.showTraffic(null);
        }
    }
}
