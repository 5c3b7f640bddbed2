/*
 * Records an end hour wheel selection on LockHomeTimePlanActivity and sets the end hour from
 * endHours.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;

class EndHourWheelListener extends WheelView.OnWheelChangeListener {
    final LockHomeTimePlanActivity activity;

    EndHourWheelListener(LockHomeTimePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        super.onSelected(selectedIndex, item);
        activity.timeChanged = true;
        // The wheel's first two positions come before the hour entries: position 5 gives endIndex
        // 3 and reads endHours[3].
        activity.endIndex = selectedIndex - 2;
        // Positions 0 and 1 would give a negative index, so no hour is set for them.
        if (selectedIndex > 1)
            activity.setEndHour(Integer.parseInt(activity.endHours[activity.endIndex]));
    }
}
