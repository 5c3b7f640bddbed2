/*
 * Reads and sets how the platform pushes a device's messages. It covers a master switch, per-type
 * switches, a push duration, and whether alarms follow guard plans or run all day. Each method
 * builds a V5Request with the caller's request id, adds the device id (or a list of ids) and the
 * value, and returns PlatformClient.call's Observable of the typed result. Every getter has a
 * matching setter except the guard plans, which can only be set here. No state is kept between
 * calls.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgTypePushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.GetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.SetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetMsgTypePushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanSwitchResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * What the platform pushes of a device's messages, and how often.
 */
public class PushStatusService {

    /**
     * Built once when the class loads; getInstance returns it to every caller.
     */
    private static final PushStatusService INSTANCE = new PushStatusService();

    public static PushStatusService getInstance() {
        return INSTANCE;
    }

    public Observable<GetMsgPushSwitchResult> getMsgPushSwitch(int requestId, String deviceId) {
        // Reads the single switch that setMsgPushSwitch writes for the device.
        return PlatformClient.call(new V5Request("GetMsgPushSwitch", requestId).put("device_id", deviceId), GetMsgPushSwitchResult.class);
    }

    /**
     * Turns the pushing of the device's messages on (1) or off (0).
     */
    public Observable<SetMsgPushSwitchResult> setMsgPushSwitch(int requestId, String deviceId, int pushSwitch) {
        // Values other than 1 or 0 are not checked here; the int goes into the request as given.
        return PlatformClient.call(new V5Request("SetMsgPushSwitch", requestId)
                .put("device_id", deviceId)
                .put("push_switch", pushSwitch), SetMsgPushSwitchResult.class);
    }

    public Observable<GetMsgTypePushSwitchResult> getMsgTypePushSwitch(int requestId, String deviceId) {
        // Returns the per-type switches that setMsgTypePushSwitch writes.
        return PlatformClient.call(new V5Request("GetMsgTypePushSwitch", requestId).put("device_id", deviceId),
                GetMsgTypePushSwitchResult.class);
    }

    /**
     * Sets the switch (1 on, 0 off) of each message type named in the map.
     */
    public Observable<SetMsgTypePushSwitchResult> setMsgTypePushSwitch(int requestId, String deviceId, Map<String, Integer> typeSwitch) {
        // The map is put into the request as one field; each entry names a message type and
        // carries its 1 or 0.
        return PlatformClient.call(new V5Request("SetMsgTypePushSwitch", requestId)
                .put("device_id", deviceId)
                .put("type_switch", typeSwitch), SetMsgTypePushSwitchResult.class);
    }

    public Observable<GetPushDurationResult> getPushDuration(int requestId, List<String> deviceIds) {
        // Takes a list of device ids, so one call can read the durations of several devices, while
        // the setter handles one device at a time.
        return PlatformClient.call(new V5Request("GetPushDuration", requestId).put("device_ids", deviceIds), GetPushDurationResult.class);
    }

    public Observable<SetPushDurationResult> setPushDuration(int requestId, String deviceId, int pushDuration) {
        // The duration is sent as a plain int, with no range check here.
        return PlatformClient.call(new V5Request("SetPushDuration", requestId)
                .put("device_id", deviceId)
                .put("push_duration", pushDuration), SetPushDurationResult.class);
    }

    /**
     * Pushes the device's alarms all day (1), or by its guard plans (0).
     */
    public Observable<SetSafeGuardPlanSwitchResult> setSafeGuardPlanSwitch(int requestId, String deviceId, int allDay) {
        // Setting 0 lets the plans from setSafeGuardPlan take effect; setting 1 makes them not
        // matter for pushing.
        return PlatformClient.call(new V5Request("SetSafeGuardPlanSwitch", requestId)
                .put("device_id", deviceId)
                .put("all_day", allDay), SetSafeGuardPlanSwitchResult.class);
    }

    /**
     * Replaces the device's guard plans.
     */
    public Observable<SetSafeGuardPlanResult> setSafeGuardPlan(int requestId, String deviceId, List<?> plans) {
        // The list is typed List<?>, so the compiler checks nothing about the shape of a plan; the
        // elements go into the request as given.
        return PlatformClient.call(new V5Request("SetSafeGuardPlan", requestId)
                .put("device_id", deviceId)
                .put("plans", plans), SetSafeGuardPlanResult.class);
    }
}
