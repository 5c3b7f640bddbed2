package com.garviza.video.plugin.c314.control.view;

import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.widget.RockerView;

/**
 * The pan-tilt and preset pane (PaneContainerView) and the moves it shows.
 */
public interface ControlViewListener {

    void onPaneShown();

    void onPaneHidden();

    void onRockerDirection(RockerView.Direction direction);

    void onPtzStart(PTZ ptz);

    void onPtzStop(PTZ ptz);
}
