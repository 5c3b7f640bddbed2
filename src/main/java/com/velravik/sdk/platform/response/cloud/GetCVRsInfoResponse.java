/*
 * Maps the cloud recording service query response through Gson. Its body holds three ServiceItem
 * lists, read from service_list, trial_list and activity_list. Each ServiceItem carries channel,
 * mode, coverage, cycle, time and status fields, and DeviceCVRInfo is built from one of them plus
 * a device id. TrialItem and ActivityItem are further shapes declared here. Keys missing from the
 * JSON leave Java defaults, so lists may be null and numbers zero.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCVRsInfoResponse extends BaseResponse {

    /**
     * 服务信息的响应体
     */
    @SerializedName("body")
    private Body body;

    /**
     * Returns null when the JSON had no body key.
     */
    public Body getBody() {
        return body;
    }

    @Override
    public String toString() {
        // code, count and request_id are inherited from BaseResponse.
        return "GetCVRsInfoResponse{" +
                "body=" + body +
                ", code=" + code +
                ", count=" + count +
                ", request_id=" + request_id +
                '}';
    }

    /**
     * All three lists hold ServiceItem, including trial_list and activity_list, even though
     * TrialItem and ActivityItem are declared below; any list is null when its key is absent.
     */
    public static class Body {
        /**
         * 已开通的服务
         */
        @SerializedName("service_list")
        private List<ServiceItem> serviceList;
        /**
         * 体验服务
         */
        @SerializedName("trial_list")
        private List<ServiceItem> trialList;
        /**
         * 设备拥有的活动服务
         */
        @SerializedName("activity_list")
        private List<ServiceItem> activityList;

        public List<ServiceItem> getActivityList() {
            return activityList;
        }

        public List<ServiceItem> getServiceList() {
            return serviceList;
        }

        public List<ServiceItem> getTrialList() {
            return trialList;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "serviceList=" + serviceList +
                    ", trialList=" + trialList +
                    ", activityList=" + activityList +
                    '}';
        }
    }


    /**
     * Holds one service entry. subscriptionState is read from the JSON key auto_pay. Start and
     * expiry times are compared with a seconds timestamp in DeviceCVRInfo.
     */
    public static class ServiceItem {
        @SerializedName("chan_no")
        int channelNumber;
        @SerializedName("service_mode")
        int serviceMode;
        /**
         * 视频服务覆盖天数
         */
        @SerializedName("video_cover_days")
        int videoCoverDays;
        /**
         * 片段覆盖天数
         */
        @SerializedName("clips_cover_days")
        int clipsCoverDays;
        /**
         * 周期数
         */
        @SerializedName("cycle_num")
        int cycleNumber;
        /**
         * 服务周期单位
         */
        @SerializedName("cycle_unit")
        String cycleUnit;
        /**
         * 服务器记录的服务开始时间
         */
        @SerializedName("start_time")
        long serviceStartTimeSecond;
        /**
         * 服务器记录的过期时间
         */
        @SerializedName("expire_time")
        long serviceExpireTimeSecond;
        /**
         * 是否永不过期
         */
        @SerializedName("never_expires")
        boolean isNeverExpire;
        /**
         * DeviceCVRInfo does not copy serviceId, channel, clips or cycle fields, so they are
         * reachable only through this item.
         */
        @SerializedName("service_id")
        int serviceId;
        /**
         * 云存服务的状态
         */
        @SerializedName("auto_pay")
        int subscriptionState;
        /**
         * 是否为体验包
         */
        @SerializedName("is_probation")
        boolean isProbationService;
        /**
         * Has no description here; DeviceCVRInfo copies it unchanged.
         */
        @SerializedName("is_attribute")
        boolean isAttributeService;

        public int getChannelNumber() {
            return channelNumber;
        }

        public int getClipsCoverDays() {
            return clipsCoverDays;
        }

        public int getCycleNumber() {
            return cycleNumber;
        }

        public String getCycleUnit() {
            return cycleUnit;
        }

        public long getServiceExpireTimeSecond() {
            return serviceExpireTimeSecond;
        }

        public int getServiceId() {
            return serviceId;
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

        public boolean isNeverExpire() {
            return isNeverExpire;
        }

        public boolean isProbationService() {
            return isProbationService;
        }

        @Override
        public String toString() {
            // Leaves out the start and expiry times, the never-expire flag, the service id and the
            // subscription state.
            return "ServiceItem{" +
                    "channelNumber=" + channelNumber +
                    ", serviceMode=" + serviceMode +
                    ", videoCoverDays=" + videoCoverDays +
                    ", clipsCoverDays=" + clipsCoverDays +
                    ", cycleNumber=" + cycleNumber +
                    ", cycleUnit='" + cycleUnit + '\'' +
                    ", isProbationService=" + isProbationService +
                    ", isAttributeService=" + isAttributeService +
                    '}';
        }
    }

    /**
     * Describes a trial offer whose length is an integer count in the unit string from
     * trial_duration_unit; toString shows only those two values.
     */
    public static class TrialItem {
        @SerializedName("service_id")
        int serviceId;
        /**
         * 视频服务覆盖天数
         */
        @SerializedName("video_cover_days")
        int videoCoverDays;
        /**
         * 服务类型，1--实时录制，2--报警录制
         */
        @SerializedName("service_mode")
        int serviceMode;
        /**
         * 体验时长
         */
        @SerializedName("trial_duration")
        int trialDuration;
        /**
         * 体验时长单位
         */
        @SerializedName("trial_duration_unit")
        String trialDurationUnit;

        public int getServiceId() {
            return serviceId;
        }

        public int getServiceMode() {
            return serviceMode;
        }

        public int getTrialDuration() {
            return trialDuration;
        }

        public String getTrialDurationUnit() {
            return trialDurationUnit;
        }

        public int getVideoCoverDays() {
            return videoCoverDays;
        }

        @Override
        public String toString() {
            return "TrialItem{" +
                    "trialDuration=" + trialDuration +
                    ", trialDurationUnit='" + trialDurationUnit + '\'' +
                    '}';
        }
    }

    /**
     * Holds a promotional image url per language.
     */
    public static class ActivityItem {
        @SerializedName("language")
        String language;

        @SerializedName("image_url")
        String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLanguage() {
            return language;
        }

        @Override
        public String toString() {
            // only the length of the url is logged
            return "ActivityItem{" +
                    "language='" + language + '\'' +
                    ", imageUrl='" + (imageUrl == null ? null : imageUrl.length()) + '\'' +
                    '}';
        }
    }


}
