package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Where the platform keeps an uploaded preset picture.
 */
public class UploadDevicePositionSnapResult extends BaseResponse {

    String image_url;

    public String getImageUrl() {
        return image_url;
    }
}
