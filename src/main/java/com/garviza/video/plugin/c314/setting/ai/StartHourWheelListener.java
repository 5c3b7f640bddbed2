/*
 * Records a start hour wheel selection on LockHomeTimePlanActivity. It marks the plan as changed
 * and stores the wheel position minus two as startIndex. It then sets the start hour to 24 when
 * startIndex is 0, and otherwise to the parsed startHours entry at that index.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;

class StartHourWheelListener extends WheelView.OnWheelChangeListener {
    final LockHomeTimePlanActivity activity;

    StartHourWheelListener(LockHomeTimePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        super.onSelected(selectedIndex, item);
        activity.timeChanged = true;
        activity.startIndex = selectedIndex - 2;
        // index 0 stands for hour 24
        if (activity.startIndex == 0)
            activity.setStartHour(24);
        else
            activity.setStartHour(Integer.parseInt(activity.startHours[activity.startIndex]));
    }
}
