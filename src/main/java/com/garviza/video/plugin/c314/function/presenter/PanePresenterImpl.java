package com.garviza.video.plugin.c314.function.presenter;

import android.content.Context;

import com.garviza.video.plugin.c314.control.view.ControlViewListener;
import com.garviza.video.plugin.c314.control.view.PaneContainerView;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The pane's pan-tilt page works through the page's rocker callbacks. Loading, adding, editing and
 * deleting presets is the preset presenter's work, which comes with the preset issue; until then
 * the preset page stays empty, these calls do nothing and no capture is taken as a preset picture.
 */
public class PanePresenterImpl implements PanePresenter {

    public PanePresenterImpl(Context context, ControlViewListener listener, PaneContainerView paneView) {
    }

    @Override
    public void setDevice(Device device) {
    }

    @Override
    public void setDeviceId(String deviceId) {
    }

    @Override
    public void setEditing(boolean editing) {
    }

    @Override
    public void setDeleting(boolean deleting) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadPsp() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onPaneShown() {
    }

    @Override
    public void onPaneHidden() {
    }

    @Override
    public boolean isAddingPsp() {
        return false;
    }

    @Override
    public void addPsp(String imagePath) {
    }
}
