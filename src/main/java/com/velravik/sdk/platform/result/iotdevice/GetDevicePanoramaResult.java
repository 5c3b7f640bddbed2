package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Where the device's panorama picture is, and its MD5.
 */
public class GetDevicePanoramaResult extends BaseResponse {

    String image_md5;
    String image_url;

    public String getImageMd5() {
        return image_md5;
    }

    public String getImageUrl() {
        return image_url;
    }
}
