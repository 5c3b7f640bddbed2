/*
 * Keeps a snapshot of one device's cloud recording service, built either from a list-response body
 * or from a single ServiceItem of the get response. In the second case the device id is passed in
 * separately, because ServiceItem has no device field. Both constructors copy the same fields,
 * stamp the local fetch time in whole seconds and work out whether the service had already expired
 * at that moment. The public methods only read these values, and toString masks the device id
 * through LogUtil.fuzzy.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.response.cloud.GetCVRsInfoResponse;
import com.velravik.sdk.platform.response.cloud.ListCVRsInfoResponse;
import com.velravik.sdk.utils.LogUtil;

/**
 * 某个设备的cvr信息
 *
 * @see ListCVRsInfoResponse.Body
 * @see GetCVRsInfoResponse.ServiceItem
 */
public class DeviceCVRInfo {
    /**
     * 服务类型，实时录制服务
     */
    public static final int TYPE_REAL_TIME = 1;
    /**
     * 服务类型，报警录制服务
     */
    public static final int TYPE_ALARM_CLIPS = 2;
    /**
     * 服务类型，保障服务
     */
    public static final int TYPE_ASSURANCE = 3;
    /**
     * 服务类型，主动上传服务
     */
    public static final int TYPE_ACTIVE_UPLOAD = 10;

    /**
     * 服务未开通，或已经主动解约
     */
    public static final int SUBSCRIPTION_CANCELLED = 0;

    /**
     * 服务已开通，并且状态有效
     */
    public static final int SUBSCRIPTION_ACTIVE = 1;

    /**
     * 服务待生效
     */
    public static final int SUBSCRIPTION_PENDING = 2;

    /**
     * 服务已过期
     */
    public static final int SUBSCRIPTION_EXPIRED = 3;

    /**
     * 服务逾期
     */
    public static final int SUBSCRIPTION_PASS_DUE = 4;

    /**
     * 服务已经被创建
     */
    public static final int SUBSCRIPTION_CREATED = 5;


    // ----------------------------------------------------字段------------------------------------------------------------------------------

    /**
     * 设备id
     */
    String deviceId;
    /**
     * 服务类型，1--实时录制，2--报警录制，3--保障服务，10--主动上传
     */
    int serviceMode;

    /**
     * 视频服务覆盖天数
     */
    int videoCoverDays;

    /**
     * 服务器记录的服务开始时间
     */
    long serviceStartTimeSecond;

    /**
     * 服务器记录的服务过期时间
     */
    long serviceExpireTimeSecond;

    /**
     * 是否永不过期
     */
    boolean isNeverExpire;

    /**
     * 云存服务的状态
     */
    int subscriptionState;

    /**
     * 是否为免费体验包
     */
    boolean isProbationService;

    /**
     * Copied unchanged from the response's is_attribute flag, like the other flags.
     */
    boolean isAttributeService;

    /**
     * 拉取到此云存服务信息的时间戳（秒）
     */
    long fetchedTimeStampSecond;

    /**
     * 拉取时服务是否已过期
     */
    boolean isExpiredWhenFetched;


    // ----------------------------------------------------构造------------------------------------------------------------------------------


    public DeviceCVRInfo(ListCVRsInfoResponse.Body body) {
        // Fields are copied as raw ints, so serviceMode and subscriptionState keep whatever the
        // server sent; nothing here checks them against the TYPE_ and SUBSCRIPTION_ constants.
        deviceId = body.getDeviceId();
        serviceMode = body.getServiceMode();
        videoCoverDays = body.getVideoCoverDays();
        serviceStartTimeSecond = body.getServiceStartTimeSecond();
        serviceExpireTimeSecond = body.getServiceExpireTimeSecond();
        isNeverExpire = body.isNeverExpire();
        subscriptionState = body.getSubscriptionState();
        isProbationService = body.isProbationService();
        isAttributeService = body.isAttributeService();

        // Integer division truncates to whole seconds, so 12999 ms becomes 12.
        fetchedTimeStampSecond = System.currentTimeMillis() / 1000;

        // The service counts as expired unless the expiry is strictly later than the fetch second
        // or it never expires. With expiry 500, fetch 499 gives false and fetch 500 gives true,
        // and isNeverExpire forces false whatever the expiry. The result is fixed at construction.
        isExpiredWhenFetched = (serviceExpireTimeSecond > fetchedTimeStampSecond || isNeverExpire) ? false : true;
    }

    /**
     * The item must be non-null, or the first getter call throws NullPointerException.
     */
    public DeviceCVRInfo(GetCVRsInfoResponse.ServiceItem item, String deviceId) {
        this.deviceId = deviceId;
        serviceMode = item.getServiceMode();
        videoCoverDays = item.getVideoCoverDays();
        serviceStartTimeSecond = item.getServiceStartTimeSecond();
        serviceExpireTimeSecond = item.getServiceExpireTimeSecond();
        isNeverExpire = item.isNeverExpire();
        subscriptionState = item.getSubscriptionState();
        isProbationService = item.isProbationService();
        isAttributeService = item.isAttributeService();

        // Uses the same whole-second stamp and expiry rule as the list constructor, so snapshots
        // from either source agree.
        fetchedTimeStampSecond = System.currentTimeMillis() / 1000;

        isExpiredWhenFetched = (serviceExpireTimeSecond > fetchedTimeStampSecond || isNeverExpire) ? false : true;
    }



    // ----------------------------------------------------取---------------------------------------------------------------------------

    public String getDeviceId() {
        return deviceId;
    }

    public long getFetchedTimeStampSecond() {
        return fetchedTimeStampSecond;
    }

    public long getServiceExpireTimeSecond() {
        return serviceExpireTimeSecond;
    }

    public int getServiceMode() {
        return serviceMode;
    }

    public long getServiceStartTimeSecond() {
        return serviceStartTimeSecond;
    }

    public int getSubscriptionState() {
        return subscriptionState;
    }

    public int getVideoCoverDays() {
        return videoCoverDays;
    }

    public boolean isAttributeService() {
        return isAttributeService;
    }

    /**
     * Gives the state at fetchedTimeStampSecond, not now; compare getServiceExpireTimeSecond with
     * the current time for a current answer.
     */
    public boolean isExpiredWhenFetched() {
        return isExpiredWhenFetched;
    }

    public boolean isNeverExpire() {
        return isNeverExpire;
    }

    public boolean isProbationService() {
        return isProbationService;
    }

    @Override
    public String toString() {
        // Only the device id is masked; every other field prints raw.
        return "DeviceCVRInfo{" +
                "deviceId='" + LogUtil.fuzzy(deviceId) + '\'' +
                ", serviceMode=" + serviceMode +
                ", videoCoverDays=" + videoCoverDays +
                ", serviceStartTimeSecond=" + serviceStartTimeSecond +
                ", serviceExpireTimeSecond=" + serviceExpireTimeSecond +
                ", isNeverExpire=" + isNeverExpire +
                ", subscriptionState=" + subscriptionState +
                ", isProbationService=" + isProbationService +
                ", isAttributeService=" + isAttributeService +
                ", isExpiredWhenFetched=" + isExpiredWhenFetched +
                ", fetchedTimeStampSecond=" + fetchedTimeStampSecond +
                '}';
    }
}
