/*
 * Builds an HQfrsImportFaceImage request that carries one base64-encoded image.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UploadUserFaceImgRequest extends V5BaseRequest {
    public Body body = new Body();

    public UploadUserFaceImgRequest(String image_base64, int id) {
        super("HQfrsImportFaceImage", id);
        body.image_base64 = image_base64;
        // The one id argument serves both as the request id and as image_type.
        body.image_type = id;
    }

    /**
     * Always passes, whatever image string was given.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String image_base64;
        int image_type;
    }
}
