package com.velravik.player.state;

/**
 * States of a video, audio or talk stream, as the player reports them to its listener.
 */
public enum PlayState {
    IDLE,
    STARTING,
    STARTED,
    RUNNING,
    STOPPING,
    STOPPED,
    START_FAIL,
    STOP_FAIL,
    TALK_ALREADY,
    TIME_OUT,
    OTHER_ERROR,
    END,
    DIS_CONNECTED
}
