package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.result.v5.message.UserDeviceClipsListResult;

import rx.Observable;

/**
 * The alarm messages of devices.
 */
public class MessageService {

    private static final MessageService INSTANCE = new MessageService();

    public static MessageService getService() {
        return INSTANCE;
    }

    public Observable<GetDevMsgByMsgIdResult> getDevMsgByMsgId(int requestId, String deviceId, String msgId) {
        return PlatformClient.call(new V5Request("GetDevMsgByMsgId", requestId)
                .put("device_id", deviceId)
                .put("msg_id", msgId), GetDevMsgByMsgIdResult.class);
    }

    /**
     * A page of the device's alarm clips made from startTime until endTime (ms).
     */
    public Observable<UserDeviceClipsListResult> getClipsList(int requestId, String deviceId, PushMsgType type, long startTime, long endTime) {
        return PlatformClient.call(new V5Request("GetUserDeviceClipsList", requestId)
                .put("device_id", deviceId)
                .put("msg_type", type.name())
                .put("start_time", startTime)
                .put("end_time", endTime), UserDeviceClipsListResult.class);
    }

    /**
     * The device's alarm messages made from startTime until endTime (ms).
     */
    public Observable<GetDevMsgByMsgIdResult> getDevMsgList(int requestId, String deviceId, long startTime, long endTime) {
        return PlatformClient.call(new V5Request("GetDevMsgList", requestId)
                .put("device_id", deviceId)
                .put("start_time", startTime)
                .put("end_time", endTime), GetDevMsgByMsgIdResult.class);
    }

    /**
     * Deletes the device's message of the id, or all of its messages when the id is null.
     */
    public Observable<BaseResponse> deleteDevMsg(int requestId, String deviceId, String msgId) {
        return PlatformClient.call(new V5Request("DeleteDevMsg", requestId)
                .put("device_id", deviceId)
                .put("msg_id", msgId), BaseResponse.class);
    }
}
