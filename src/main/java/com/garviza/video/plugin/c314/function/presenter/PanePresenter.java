package com.garviza.video.plugin.c314.function.presenter;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * The pan-tilt and preset pane of the live page.
 */
public interface PanePresenter {

    void setDevice(Device device);

    void setDeviceId(String deviceId);

    void setEditing(boolean editing);

    void setDeleting(boolean deleting);

    void refresh();

    void loadPsp();

    void onResume();

    void onPause();

    void destroy();

    void onPaneShown();

    void onPaneHidden();

    /**
     * True while the next capture is to become a new preset's picture.
     */
    boolean isAddingPsp();

    /**
     * The next capture is to become a new preset's picture.
     */
    void prepareAddPsp();

    void addPsp(String imagePath);
}
