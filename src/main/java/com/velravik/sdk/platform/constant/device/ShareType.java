package com.velravik.sdk.platform.constant.device;

/**
 * How a device is shared with the user: not at all, plainly, or with its alarm messages and cloud
 * records (the is_share_cvr_msg permission).
 */
public enum ShareType {
    NONE,
    SHARE,
    SHARE_WITH_CVR_MSG;

    public static ShareType getShareType(int shareType) {
        return shareType == 2 ? SHARE_WITH_CVR_MSG : shareType == 1 ? SHARE : NONE;
    }
}
