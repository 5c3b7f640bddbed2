package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * One frame of talk audio for the device speaker.
 */
public class SendMediaDataRequest extends BaseCmdRequest {
    private AvData data;

    public void setData(AvData data) {
        this.data = data;
    }

    @Override
    public boolean checkNull() {
        return data == null;
    }
}
