/*
 * Unwraps two levels: the JSON body goes to Response, and its devices array goes to a list of
 * GalleryId.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * The gallery ids of a device: the current one and those it had before.
 */
public class GetDeviceGalleryIdResult extends BaseResponse {

    @SerializedName("body")
    public Response response;

    @Override
    public String toString() {
        // If the body is missing, this prints null instead of throwing.
        return "GetDeviceGalleryIdResult{code=" + code + ", body=" + (response == null ? null : response.body) + "}";
    }

    public static class Response {

        @SerializedName("devices")
        public List<GalleryId> body;
    }

    public static class GalleryId {

        public String device_id;
        public String gallery_id;
        public List<String> prev_gallery_ids;

        @Override
        public String toString() {
            // Prints only the two current ids and leaves out prev_gallery_ids.
            return "GalleryId{device_id=" + device_id + ", gallery_id=" + gallery_id + "}";
        }
    }
}
