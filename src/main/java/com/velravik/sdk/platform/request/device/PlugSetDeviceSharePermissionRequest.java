/*
 * Builds a PlugSetDeviceSharePermission request for one device, carrying its id and an integer
 * flag for sharing cloud recording messages.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class PlugSetDeviceSharePermissionRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * The flag is stored as given, with no range check.
     */
    public PlugSetDeviceSharePermissionRequest(int id, String deviceId, int isShareCvrMsg) {
        super("PlugSetDeviceSharePermission", id);
        body.device_id = deviceId;
        body.is_share_cvr_msg = isShareCvrMsg;

    }

    public class Body {

        public String device_id;

        public int is_share_cvr_msg;
    }
}
