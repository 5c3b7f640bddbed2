/*
 * Reads and writes a device's safeguard plans over the device SDK command channel and converts
 * between the device's format and the app's model. obtainSafeGuardDetail requests the plan for a
 * channel, and SafeGuardPlanQueryAction builds plan items with addTime and toWeekdayList.
 * saveSafeGuardPlan does the reverse with calculateKeepTime and toWeekdayFlags. The device stores
 * a start time, a keep time and per-day flags, while the model stores start and end times and a
 * weekday list. Results are observed on the Android main thread and reach the view through the
 * action classes.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardDetail;
import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardStatus;
import com.garviza.video.plugin.c314.setting.safeguard.view.SafeGuardPlanView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SafeGuardPresenterImpl implements SafeGuardPlanContract {

    private static final String TAG = "SafeGuardPreImpl";
    /**
     * Package-visible so the query and save action classes can update the view.
     */
    SafeGuardPlanView view;

    public SafeGuardPresenterImpl(SafeGuardPlanView view) {
        this.view = view;
    }

    /**
     * Adds a duration to a clock time. Both strings must be "HH:mm" or both "HH:mm:ss". For
     * example, "08:30" plus "01:45" is 510 + 105 = 615 minutes, which gives "10:15".
     */
    static String addTime(String originStrTime, String addStrTime) {
        String[] split = originStrTime.split(":");
        String[] split1 = addStrTime.split(":");
        int[] timeBase60;
        if (split.length == 2 && split1.length == 2) {
            timeBase60 = new int[2];
            timeBase60[0] = 60;
            timeBase60[1] = 1;
            int origin = Integer.parseInt(split[0]) * timeBase60[0] + Integer.parseInt(split[1]) * timeBase60[1];
            int addition = Integer.parseInt(split1[0]) * timeBase60[0] + Integer.parseInt(split1[1]) * timeBase60[1];
            int resultMin = origin + addition;
            // A sum of exactly 1440 stays in this branch and formats as "24:00", not "00:00". Only
            // one day is ever taken off, so a sum above 2880 still gives an hour of 24 or more.
            if (resultMin <= 1440) {
                int hour = resultMin / 60;
                resultMin = resultMin - hour * 60;
                return String.format("%02d:%02d", hour, resultMin);
            }

            // Past one day, a day is taken off: "22:00" plus "03:00" is 1500, then 60, which is
            // "01:00".
            int min = resultMin - 1440;
            int hour = min / 60;
            min = min - hour * 60;
            return String.format("%02d:%02d", hour, min);
        }

        // Same rule in seconds. For example, "23:00:00" plus "02:00:30" is 90030, and taking off
        // 86400 leaves 3630, which gives "01:00:30".
        if (split.length == 3 && split1.length == 3) {
            timeBase60 = new int[3];
            timeBase60[0] = 3600;
            timeBase60[1] = 60;
            timeBase60[2] = 1;
            int origin = Integer.parseInt(split[0]) * timeBase60[0] + Integer.parseInt(split[1]) * timeBase60[1] + Integer
                .parseInt(split[2]) * timeBase60[2];
            int addition = Integer.parseInt(split1[0]) * timeBase60[0] + Integer.parseInt(split1[1]) * timeBase60[1] + Integer
                .parseInt(split1[2]) * timeBase60[2];
            int resultSec = origin + addition;
            if (resultSec <= 86400) {
                int hour = resultSec / 3600;
                // Minutes are the total minutes less the whole hours. Seconds are what remains
                // after both.
                int min = resultSec / 60 - hour * 60;
                resultSec = resultSec - hour * 3600 - min * 60;
                return String.format("%02d:%02d:%02d", hour, min, resultSec);
            }

            int sec = resultSec - 86400;
            int hour = sec / 3600;
            int min = sec / 60 - hour * 60;
            sec = sec - hour * 3600 - min * 60;
            return String.format("%02d:%02d:%02d", hour, min, sec);
        }

        // Mixed or other formats, such as "08:00" with "01:00:00", or a single number, end here.
        throw new IllegalArgumentException("startTime:" + originStrTime + ", keepTime:" + addStrTime);
    }

    /**
     * Does the reverse of addTime: it gives the length from start to end. An end at or before the
     * start counts as the next day. For example, "22:00" to "06:00" is 1800 - 1320 = 480 minutes,
     * which gives "08:00". Equal times give "24:00".
     */
    private static String calculateKeepTime(String startTime, String endTime) {
        String[] split = startTime.split(":");
        String[] split1 = endTime.split(":");
        int start;
        int end;
        int[] timeBase60;
        if (split.length == 2 && split1.length == 2) {
            timeBase60 = new int[2];
            timeBase60[0] = 60;
            timeBase60[1] = 1;
            start = Integer.parseInt(split[0]) * timeBase60[0] + Integer.parseInt(split[1]) * timeBase60[1];
            end = Integer.parseInt(split1[0]) * timeBase60[0] + Integer.parseInt(split1[1]) * timeBase60[1];
            int min;
            int hour;
            if (start < end) {
                min = end - start;
                hour = min / 60;
                min = min - hour * 60;
                return String.format("%02d:%02d", hour, min);
            }

            // Pushes the end time into the next day, so a span across midnight stays positive.
            end += 1440;
            min = end - start;
            hour = min / 60;
            min = min - hour * 60;
            return String.format("%02d:%02d", hour, min);
        }

        if (split.length == 3 && split1.length == 3) {
            timeBase60 = new int[3];
            timeBase60[0] = 3600;
            timeBase60[1] = 60;
            timeBase60[2] = 1;
            start = Integer.parseInt(split[0]) * timeBase60[0] + Integer.parseInt(split[1]) * timeBase60[1] + Integer
                .parseInt(split[2]) * timeBase60[2];
            end = Integer.parseInt(split1[0]) * timeBase60[0] + Integer.parseInt(split1[1]) * timeBase60[1] + Integer
                .parseInt(split1[2]) * timeBase60[2];

            int sec;
            int hour;
            int min;
            if (start < end) {
                sec = end - start;
                hour = sec / 3600;
                min = sec / 60 - hour * 60;
                sec = sec - hour * 3600 - min * 60;
                return String.format("%02d:%02d:%02d", hour, min, sec);
            }

            // Same wrap in seconds. For example, "23:30:00" to "00:15:00" gives 87300 - 84600 =
            // 2700, which is "00:45:00".
            end += 86400;
            sec = end - start;
            hour = sec / 3600;
            min = sec / 60 - hour * 60;
            sec = sec - hour * 3600 - min * 60;
            return String.format("%02d:%02d:%02d", hour, min, sec);
        }

        // Both times must have the same part count, two or three; otherwise this throws.
        throw new IllegalArgumentException("startTime:" + startTime + ", endTime:" + endTime);
    }

    /**
     * Starts an asynchronous plan read for the channel. The view is updated only later, by
     * SafeGuardPlanQueryAction or SafeGuardPlanQueryErrorAction.
     */
    @Override
    public void obtainSafeGuardDetail(int channel, Device device) {
        SafeGuardDetail guardDetail = new SafeGuardDetail();
        // A null device only logs and returns, so the view gets no callback in that case.
        if (device == null) {
            Logger.warn(TAG, "obtainSafeGuardDetail device is null");
            return;
        }
        // The device ID is set here because the query action later reads the cache by this ID.
        guardDetail.setDeviceId(device.getDeviceId());
        GetSafeGuardPlanRequest safeGuardPlanRequest = new GetSafeGuardPlanRequest(channel);
        Velravik.get().getDeviceSdk().command().getSafeGuardPlan(device.getCmdDeviceInfo(), safeGuardPlanRequest)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(
                   new SafeGuardPlanQueryAction(this, guardDetail, device),
                   new SafeGuardPlanQueryErrorAction(this));
    }

    /**
     * Index i maps to Weekday code i + 1, so [true, false, true] gives the weekdays with codes 1
     * and 3.
     */
    List<Weekday> toWeekdayList(boolean[] input) {
        List<Weekday> list = new ArrayList<>();

        for (int i = 0; i < input.length; i++) {
            if (input[i]) {
                list.add(Weekday.getWeekday(i + 1));
            }
        }
        return list;
    }

    /**
     * Does the reverse of toWeekdayList and always returns seven flags. Codes 1 through 7 fill
     * indices 0 through 6, and any other code in the list is ignored. scale is the exclusive upper
     * bound.
     */
    private boolean[] toWeekdayFlags(List<Weekday> list) {
        int scale = 8;
        boolean[] flags = new boolean[7];
        for (int i = 1; i < scale; i++) {
            flags[i - 1] = list.contains(Weekday.getWeekday(i));
        }
        return flags;
    }

    /**
     * Returns true at the first entry equal to 1. An empty array returns false.
     */
    private boolean hasAnyDayEnabled(int[] days) {
        for (int day : days) {
            if (day == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the whole detail back to the device as one set request. The alarm levels and the
     * action flags become the SafeGuardItem, and each plan item becomes a device plan. The
     * detail's levels and plan list must be set, because they are read without checks.
     */
    @Override
    public void saveSafeGuardPlan(int channel, Device device, SafeGuardDetail inData, int actionAlarm, int actionPush) {
        GetSafeGuardPlanResponse.SafeGuardItem safeGuardItem = new GetSafeGuardPlanResponse.SafeGuardItem(inData.getMotionLevel().getIntVal(), inData.getSoundLevel().getIntVal(), actionAlarm, actionPush);

        GetSafeGuardPlanResponse.SafeGuardPlan[] plans = new GetSafeGuardPlanResponse.SafeGuardPlan[inData.getGuardPlen().size()];
        for (int index = 0; index < inData.getGuardPlen().size(); index++) {
            GetSafeGuardPlanResponse.SafeGuardPlan safeGuardPlan = new GetSafeGuardPlanResponse.SafeGuardPlan();
            safeGuardPlan.setPlanNo(inData.getGuardPlen().get(index).getPlan_num());
            safeGuardPlan.setStartTime(inData.getGuardPlen().get(index).getStart_time());
            // The device expects a keep time, so it is rebuilt from the item's start and end
            // times.
            safeGuardPlan.setKeepTime(calculateKeepTime(inData.getGuardPlen().get(index).getStart_time(), inData.getGuardPlen().get(index).getEnd_time()));
            // Seven days, matching the seven-entry flag array from toWeekdayFlags.
            safeGuardPlan.setDays(7);
            safeGuardPlan.setPlanExistOfDays(toWeekdayFlags(inData.getGuardPlen().get(index).getWeek()));
            safeGuardPlan.setOpenStatus(inData.getGuardPlen().get(index).isStatus_open());
            plans[index] = safeGuardPlan;
        }

        // The overall switch is true only for SafeGuardStatus.OPEN; any other status sends false.
        SetSafeGuardPlanRequest request = new SetSafeGuardPlanRequest(inData.getSafeGuardStatus() == SafeGuardStatus.OPEN,
                                                                      channel, safeGuardItem, plans);

        // SafeGuardPlanSaveAction receives inData, which is the detail that was sent, so success
        // can be reported with it.
        Velravik.get().getDeviceSdk().command().setSafeGuardPlan(device.getCmdDeviceInfo(), request)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(
                   new SafeGuardPlanSaveAction(this, inData),
                   new SafeGuardPlanSaveErrorAction(this));
    }


}
