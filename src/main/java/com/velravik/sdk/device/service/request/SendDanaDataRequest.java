package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * A raw packet for the device; its answer comes back as extend data.
 */
public class SendDanaDataRequest extends BaseCmdRequest {
    private byte[] data;

    public SendDanaDataRequest() {
    }

    public SendDanaDataRequest(byte[] data) {
        this.data = data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean checkNull() {
        return data == null;
    }
}
