package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * The picture of a preset, as Base64 text of a PNG file.
 */
public class GetPspImageResponse extends BaseCmdResponse {
    private byte[][] image;

    public byte[][] getImage() {
        return image;
    }
}
