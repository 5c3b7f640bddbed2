package com.zendanor.video.module.netstate.view;

/**
 * Shows and hides the tip that the video plays over mobile data.
 */
public interface MobileTipView {

    void showMobileTip();

    void hideMobileTip();
}
