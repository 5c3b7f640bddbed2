/*
 * Finds the plan to edit in GuardPlanCache by device id and plan number, then fills two hour
 * wheels and one check box per day name from it. Wheel listeners are given this activity, and
 * setStartHour and setEndHour keep the chosen hours. On OK the hours are written back only when
 * timeChanged is set, a flag this class reads but does not set. The days are always rebuilt from
 * the check boxes. Both OK and back close the screen, and back leaves the plan as it was.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;
import com.garviza.video.plugin.c314.setting.safeguard.cache.GuardPlanCache;
import com.garviza.video.plugin.c314.setting.safeguard.model.GuardPlanItem;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.device.constant.Weekday;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Edits one guard plan of the camera: its start and end hour on two wheels (an end that is not
 * after the start is on the next day) and its days. OK keeps them in the plan; the house-guard
 * screen saves it.
 */
public class LockHomeTimePlanActivity extends BaseActivity implements View.OnClickListener {
    static final String EXTRA_DEVICE_ID = "deviceId";
    static final String EXTRA_PLAN = "planNum";

    boolean timeChanged;
    int startIndex;
    int endIndex;
    /**
     * The start hours 00 to 23 and the end hours 01 to 24.
     */
    final String[] startHours = new String[24];
    final String[] endHours = new String[24];
    /**
     * Hour values written on OK: the start is 0 to 23 and the end is 1 to 24.
     */
    private int startHour;
    private int endHour;
    /**
     * This is the cached item itself, not a copy, so the changes made on OK show in the cache that
     * the house-guard screen reads.
     */
    GuardPlanItem plan;
    /**
     * Its children are the day check boxes, added in the order of the day-name array.
     */
    LinearLayout days;

    public static void start(Activity activity, String deviceId, int planNum) {
        activity.startActivity(new Intent(activity, LockHomeTimePlanActivity.class)
                .putExtra(EXTRA_DEVICE_ID, deviceId).putExtra(EXTRA_PLAN, planNum));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_home_time_plan);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.guard_plan);
        findViewById(R.id.img_titlebar_left).setOnClickListener(this);
        findViewById(R.id.plan_ok).setOnClickListener(this);
        int planNum = getIntent().getIntExtra(EXTRA_PLAN, 0);
        // The plan whose number matches is kept; if several share the number, the last one in the
        // list wins.
        for (GuardPlanItem item : GuardPlanCache.getInstance().get(getIntent().getStringExtra(EXTRA_DEVICE_ID)).getGuardPlen()) {
            if (item.getPlan_num() == planNum) {
                plan = item;
            }
        }
        // Index i of startHours reads i and of endHours reads i + 1, so an end hour h sits at
        // index h - 1. For example, end 24 is at index 23 and end 1 at index 0.
        for (int i = 0; i < 24; i++) {
            startHours[i] = String.format("%02d", i);
            endHours[i] = String.format("%02d", i + 1);
        }
        // Only the first two characters are parsed, so "07:00" gives 7; the minutes are ignored.
        startHour = hour(plan.getStart_time());
        endHour = hour(plan.getEnd_time());
        WheelView startWheel = findViewById(R.id.plan_start_wheel);
        startWheel.setItems(Arrays.asList(startHours));
        startWheel.setSeletion(startHour);
        startWheel.setOnWheelViewListener(new StartHourWheelListener(this));
        WheelView endWheel = findViewById(R.id.plan_end_wheel);
        endWheel.setItems(Arrays.asList(endHours));
        endWheel.setSeletion(endHour - 1);
        endWheel.setOnWheelViewListener(new EndHourWheelListener(this));
        days = findViewById(R.id.plan_days);
        String[] names = getResources().getStringArray(R.array.guard_days);
        for (int i = 0; i < names.length; i++) {
            CheckBox day = new CheckBox(this);
            day.setText(names[i]);
            // Check box i stands for Weekday.getWeekday(i + 1); the same mapping is used on OK, so
            // the name array's order must follow that numbering from 1.
            day.setChecked(plan.getWeek().contains(Weekday.getWeekday(i + 1)));
            days.addView(day);
        }
    }

    private static int hour(String time) {
        return Integer.parseInt(time.substring(0, 2));
    }

    /**
     * Hour 24 starts the plan at midnight.
     */
    void setStartHour(int hour) {
        // For example, 24 becomes 0 and 23 stays 23.
        startHour = hour % 24;
    }

    void setEndHour(int hour) {
        // The end is kept as given, so 24 stays 24 and is written as "24:00".
        endHour = hour;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.plan_ok) {
            if (timeChanged) {
                // Whole hours are written in the "HH:00" shape that hour() reads back, for example
                // 7 becomes "07:00".
                plan.setStart_time(String.format("%02d:00", startHour));
                plan.setEnd_time(String.format("%02d:00", endHour));
            }
            // The week is rebuilt from the check boxes on every OK, even when no hour changed.
            List<Weekday> week = new ArrayList<>();
            for (int i = 0; i < days.getChildCount(); i++) {
                if (((CheckBox) days.getChildAt(i)).isChecked()) {
                    week.add(Weekday.getWeekday(i + 1));
                }
            }
            plan.setWeek(week);
        }
        finish();
    }
}
