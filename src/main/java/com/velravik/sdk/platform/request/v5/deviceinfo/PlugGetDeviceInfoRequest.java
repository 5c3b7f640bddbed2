/*
 * Builds a PlugGetDeviceInfo request in one of two forms. The first looks a device up by id, a
 * name filter and a get type. The second carries a third-party cloud type, token, app id, open id
 * and a device list. Each constructor fills only its own Body fields, so the other form's fields
 * stay null or zero.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;

import java.util.List;

public class PlugGetDeviceInfoRequest extends V5BaseRequest {

    private Body body = new Body();

    public PlugGetDeviceInfoRequest(int requestId, String deviceId,
            String likeName, int getType) {
        super("PlugGetDeviceInfo", requestId);
        body.device_id = deviceId;
        body.like_name = likeName;
        body.get_type = getType;
    }

    @Override
    public String toString() {
        return "PlugGetDeviceInfoRequest{" +
                "body=" + body +
                '}';
    }


    public PlugGetDeviceInfoRequest(int requestId, int trdCloudType, String trdCloudToken, String trdCloudAppid, String openid, List<PlugDevInfo> devices) {
        super("PlugGetDeviceInfo", requestId);
        body.trd_cloud_type = trdCloudType;
        body.trd_cloud_token = trdCloudToken;
        body.trd_cloud_appid = trdCloudAppid;
        // Repeats the value the field initializer already gives, so location is "," in both forms.
        body.location = ",";
        body.trd_cloud_openid = openid;
        body.devices = devices;

    }

    class Body {

        String device_id;

        String location = ",";

        String like_name;

        int trd_cloud_type;
        String trd_cloud_token;
        String trd_cloud_appid;
        String trd_cloud_openid;
        List<PlugDevInfo> devices;

        int get_type;
        /**
         * Prints every field as it stands, including the token, app id and the device list's own
         * toString.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "device_id='" + device_id + '\'' +
                    ", location='" + location + '\'' +
                    ", like_name='" + like_name + '\'' +
                    ", trd_cloud_type=" + trd_cloud_type +
                    ", trd_cloud_token='" + trd_cloud_token + '\'' +
                    ", trd_cloud_appid='" + trd_cloud_appid + '\'' +
                    ", trd_cloud_openid='" + trd_cloud_openid + '\'' +
                    ", devices=" + devices +
                    ", get_type=" + get_type +
                    '}';
        }
    }




}
