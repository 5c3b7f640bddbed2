package com.velravik.sdk.platform.constant.v3.message;

/**
 * Filter of a message query by kind.
 */
public enum PushMsgType {
    ALL
}
