package com.velravik.cloud.util;

/**
 * What the pay server's return URL asks of the order page: its "return_action".
 */
public enum PayReturnAction {
    NORMAL,
    RETURN_APP_IMMEDIATELY,
    MODIFY_BACK_BUTTON_TO_BACK_APP,
    NO_ACTION,
    MODIFY_BACK_BUTTON_TO_RELOAD,
    MODIFY_BACK_NORMAL
}
