package com.velravik.sdk.platform.base;

/**
 * A request to the platform: its command name and request id; subclasses add a "body" field.
 * PlatformClient sends the whole object as JSON.
 */
public class V5BaseRequest {

    public final String cmd;
    public final int request_id;

    public V5BaseRequest(String cmd, int id) {
        this.cmd = cmd;
        this.request_id = id;
    }

    /**
     * Checked before sending; a request that answers false is not sent.
     */
    public boolean verifyParameters() {
        return cmd != null && !cmd.isEmpty();
    }
}
