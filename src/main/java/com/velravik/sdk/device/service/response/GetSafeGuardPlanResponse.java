/*
 * Holds a channel's guard settings as read, and supplies the nested SafeGuardItem and
 * SafeGuardPlan types that SetSafeGuardPlanRequest sends back. An item is built once through its
 * constructor, and only its two levels can be read back. A plan has a setter for every field, so
 * plans taken from a response can be edited in place and sent again.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Guard settings of a channel: the detection levels and actions, the weekly plans, and whether
 * guarding is on.
 */
public class GetSafeGuardPlanResponse extends BaseCmdResponse {
    private SafeGuardItem item;
    private SafeGuardPlan[] plans;
    private boolean open_status;

    public SafeGuardItem getItem() {
        return item;
    }

    /**
     * Returns the array itself, so changes to its plans also show in this response.
     */
    public SafeGuardPlan[] getPlans() {
        return plans;
    }

    /**
     * Tells whether guarding as a whole is on, separate from each plan's own open_status.
     */
    public boolean getOpenStatus() {
        return open_status;
    }

    public static class SafeGuardItem {
        private int motion_detection_level;
        private int sound_detection_level;
        private int action_alarm;
        private int action_push;

        /**
         * Takes the four values in field order. Because all four are plain ints, swapping the two
         * levels or the two actions raises no error.
         */
        public SafeGuardItem(int motionLevel, int soundLevel, int actionAlarm, int actionPush) {
            this.motion_detection_level = motionLevel;
            this.sound_detection_level = soundLevel;
            this.action_alarm = actionAlarm;
            this.action_push = actionPush;
        }

        public int getMotionDetectionLevel() {
            return motion_detection_level;
        }

        public int getSoundDetectionLevel() {
            return sound_detection_level;
        }
    }

    /**
     * A plan guards from start_time for keep_time ("HH:mm" or "HH:mm:ss") on the days whose flag
     * is set, Monday first.
     */
    public static class SafeGuardPlan {
        private int plan_no;
        private String start_time;
        private String keep_time;
        private int days;
        /**
         * Holds one flag per weekday. setPlanExistOfDays stores the given array itself, so later
         * changes to that array show here.
         */
        private boolean[] plan_exist_of_days;
        private boolean open_status;

        public int getPlanNo() {
            return plan_no;
        }

        public void setPlanNo(int planNo) {
            this.plan_no = planNo;
        }

        public String getStartTime() {
            return start_time;
        }

        public void setStartTime(String startTime) {
            this.start_time = startTime;
        }

        public String getKeepTime() {
            return keep_time;
        }

        public void setKeepTime(String keepTime) {
            this.keep_time = keepTime;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public boolean[] getPlanExistOfDays() {
            return plan_exist_of_days;
        }

        public void setPlanExistOfDays(boolean[] planExistOfDays) {
            this.plan_exist_of_days = planExistOfDays;
        }

        public boolean getOpenStatus() {
            return open_status;
        }

        public void setOpenStatus(boolean openStatus) {
            this.open_status = openStatus;
        }
    }
}
