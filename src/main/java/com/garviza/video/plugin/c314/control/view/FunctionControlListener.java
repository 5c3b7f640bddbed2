package com.garviza.video.plugin.c314.control.view;

/**
 * Clicks on the function bar (FunctionControllerView) under the video.
 */
public interface FunctionControlListener {

    void onClickFunctionCapture();

    void onClickFunctionRecord();

    void onClickTalkTip();

    void onClickPtz();

    void togglePsp();

    void onClickCustomerService();

    void switchDevice(String deviceId);
}
