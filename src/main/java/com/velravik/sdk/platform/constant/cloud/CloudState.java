package com.velravik.sdk.platform.constant.cloud;

/**
 * State of a channel's cloud-storage service, as the platform's cloud_state value gives it.
 */
public enum CloudState {
    NOT_OPENED,
    OPENED,
    EXPIRED
}
