/*
 * Builds each cloud-storage call as a V5Request (action name, request id, body keys) or as a
 * GetCloudSecurityTokensRequest. It passes that request with its result class to
 * PlatformClient.call and returns the Observable it gets back. The service keeps no state of its
 * own beyond its single instance. The getMsgSecurityTokens overloads narrow step by step: the
 * shortest fills in request id 1, the next sets onBehalf to false, and the single-message one
 * wraps its message in a one-item list. All of them end in one private method that sends the msgs
 * list, and msgItem builds every message entry.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.v5.AutoPaySupportResult;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetFreeServiceStateResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.SetFreeServiceResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Cloud storage: its state, the recordings and the signed access to them and to the alarm
 * messages' files. Times are in ms.
 */
public class CloudService {

    /**
     * Made eagerly when the class loads; with no other fields, every caller shares this one
     * stateless instance.
     */
    private static final CloudService INSTANCE = new CloudService();

    public static CloudService getService() {
        return INSTANCE;
    }

    /**
     * The channel list goes unchanged under the key "channels".
     */
    public Observable<GetCloudStateResult> getCloudState(int requestId, List<DeviceChannel> channels) {
        return PlatformClient.call(new V5Request("GetCloudState", requestId).put("channels", channels), GetCloudStateResult.class);
    }

    /**
     * The ids go under "device_ids"; the answer maps each device id to its server address.
     */
    public Observable<GetDeviceServersResult> getDeviceServers(int requestId, List<String> deviceIds) {
        return PlatformClient.call(new V5Request("GetDeviceServers", requestId).put("device_ids", deviceIds), GetDeviceServersResult.class);
    }

    /**
     * At most maxNum recordings of the channel that end after startTime, oldest first.
     */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int requestId, String deviceId, int channel, long startTime,
            int direction, int maxNum) {
        // direction and maxNum go through unchecked, and the method itself does no range checks.
        return PlatformClient.call(new V5Request("GetCloudRecordList", requestId)
                .put("device_id", deviceId)
                .put("chan_no", channel)
                .put("start_time", startTime)
                .put("direction", direction)
                .put("max_num", maxNum), GetCloudRecordListResult.class);
    }

    /**
     * The recordings to play from startTime on; fails when none covers startTime.
     */
    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int requestId, String deviceId, int channel, long startTime) {
        // Sends only device, channel and start time; unlike getCloudRecordList it has no direction
        // or count.
        return PlatformClient.call(new V5Request("GetCloudRecordPlayInfo", requestId)
                .put("device_id", deviceId)
                .put("chan_no", channel)
                .put("start_time", startTime), GetCloudRecordPlayInfoResult.class);
    }

    public Observable<GetCloudSecurityTokensResult> getCloudSecurityTokens(int requestId, GetCloudSecurityTokensRequest.Request request,
            boolean needSign) {
        // Wraps the one channel request in GetCloudSecurityTokensRequest, which makes it the only
        // entry of the requests list.
        return PlatformClient.call(new GetCloudSecurityTokensRequest(requestId, request, needSign), GetCloudSecurityTokensResult.class);
    }

    /**
     * Signed access to the files of the alarm message made at createTime.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(String deviceId, long createTime, int type, long seekTime,
            long timeLen, boolean needSign) {
        // Every call of this overload uses request id 1, for callers that do not track ids.
        return getMsgSecurityTokens(1, deviceId, createTime, type, seekTime, timeLen, needSign);
    }

    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int requestId, String deviceId, long createTime, int type,
            long seekTime, long timeLen, boolean needSign) {
        // Asks in the user's own name, with onBehalf set to false.
        return getMsgSecurityTokens(requestId, deviceId, createTime, type, seekTime, timeLen, needSign, false);
    }

    /**
     * onBehalf asks as the device's owner, for a device shared with the user.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int requestId, String deviceId, long createTime, int type,
            long seekTime, long timeLen, boolean needSign, boolean onBehalf) {
        // Builds a one-item list so that a single message goes through the same list request as
        // the PushMsg overload.
        List<Map<String, Object>> msgs = new ArrayList<>();
        msgs.add(msgItem(deviceId, createTime, type, seekTime, timeLen));
        return getMsgSecurityTokens(requestId, msgs, needSign, onBehalf);
    }

    /**
     * One token for each message of the list, in its order.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int requestId, List<PushMsg> pushMsgs, boolean needSign) {
        // pushMsgs must not be null, and an empty list sends an empty msgs array. Example: a
        // message of device d made at create time 1000 with a 15000 ms recording becomes the item
        // {device_id d, create_time 1000, type 2, seek_time 0, time_len 15000}.
        List<Map<String, Object>> msgs = new ArrayList<>();
        for (PushMsg pushMsg : pushMsgs) {
            msgs.add(msgItem(pushMsg.getDeviceId(), pushMsg.getCreateTime(), 2, 0, pushMsg.getRecordTimeLen()));
        }
        return getMsgSecurityTokens(requestId, msgs, needSign, false);
    }

    /**
     * Every public overload ends here; it sends one GetMsgSecurityTokens request with the msgs
     * list and both flags.
     */
    private Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int requestId, List<Map<String, Object>> msgs,
            boolean needSign, boolean onBehalf) {
        return PlatformClient.call(new V5Request("GetMsgSecurityTokens", requestId)
                .put("msgs", msgs)
                .put("need_sign", needSign)
                .put("on_behalf", onBehalf), GetMsgSecurityTokensResult.class);
    }

    private static Map<String, Object> msgItem(String deviceId, long createTime, int type, long seekTime, long timeLen) {
        // LinkedHashMap iterates in insertion order, so the item's keys keep the order in which
        // they are put below.
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("device_id", deviceId);
        item.put("create_time", createTime);
        item.put("type", type);
        item.put("seek_time", seekTime);
        item.put("time_len", timeLen);
        return item;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int requestId, String deviceId) {
        // Asks about one device, by its id.
        return PlatformClient.call(new V5Request("GetFreeServiceState", requestId).put("device_id", deviceId),
                GetFreeServiceStateResult.class);
    }

    /**
     * Turns on the account's free cloud service, kept on the given storage.
     */
    public Observable<SetFreeServiceResult> setFreeService(int requestId, int usbSsd) {
        // usbSsd is sent as it is; GetFreeServiceStateResult.getUsbSsd reads the chosen storage
        // back.
        return PlatformClient.call(new V5Request("SetFreeService", requestId).put("usb_ssd", usbSsd), SetFreeServiceResult.class);
    }

    /**
     * The servers of the cloud-storage order pages.
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int requestId) {
        // This call, like getAutoPaySupport and getClientToken below, sends only the action name
        // and the request id, with no body fields.
        return PlatformClient.call(new V5Request("GetPayWebServers", requestId), GetPayWebServersResult.class);
    }

    public Observable<AutoPaySupportResult> getAutoPaySupport(int requestId) {
        return PlatformClient.call(new V5Request("GetAutoPaySupport", requestId), AutoPaySupportResult.class);
    }

    public Observable<ClientTokenResponse> getClientToken(int requestId) {
        return PlatformClient.call(new V5Request("GetClientToken", requestId), ClientTokenResponse.class);
    }
}
