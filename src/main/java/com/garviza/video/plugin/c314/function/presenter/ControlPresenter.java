package com.garviza.video.plugin.c314.function.presenter;

/**
 * State of the function bar under the video.
 */
public interface ControlPresenter {

    void prepareAddPsp();

    void setPspSelected(boolean selected);

    void setPtzSelected(boolean selected);

    void setSwitchSelected(boolean selected);

    /**
     * True when the bar's last shot was a picture, false when it was a recording.
     */
    boolean isCaptureMode();

    void setVisible(boolean visible);
}
