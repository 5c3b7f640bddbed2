package com.garviza.video.plugin.c314.player.view;

/**
 * Clicks on the player bar (PlayerControllerView), handled by the page that shows it.
 */
public interface PlayerViewListener {

    void onClickCapture();

    void onClickRecord();

    void onClickStopAction();

    void onClickMultiScreen();

    void onClickHD();

    void onClickSuperQuality();

    void onClickMute();

    void onClickFullScreen();
}
