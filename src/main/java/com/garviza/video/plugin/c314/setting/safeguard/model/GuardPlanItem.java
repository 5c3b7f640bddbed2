package com.garviza.video.plugin.c314.setting.safeguard.model;

import com.velravik.sdk.device.constant.Weekday;

import java.util.ArrayList;
import java.util.List;

/**
 * One guard plan: on its days, from its start time to its end time ("HH:mm"; an end that is not
 * after the start is on the next day), while it is open.
 */
public class GuardPlanItem {
    private int plan_num;
    private int week_count;
    private List<Weekday> week = new ArrayList<>();
    private boolean status_open;
    private String start_time;
    private String end_time;

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int plan_num) {
        this.plan_num = plan_num;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        this.week = week;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
