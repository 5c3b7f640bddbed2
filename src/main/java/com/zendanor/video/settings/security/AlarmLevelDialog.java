/*
 * Shows one radio button per label inside an alert dialog and reports the checked row's index and
 * AlarmLevel to a listener. Checking a row reports onLevelChanged at once; OK reports
 * onLevelConfirmed if a row is checked. setSelectedLevel checks a row without a report, and every
 * report passes through notifyLevel, which a subclass may override to reach its own listener.
 */
package com.zendanor.video.settings.security;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * Picks the motion alarm level: one row a level, from off to high; OK confirms the checked one.
 */
public class AlarmLevelDialog extends AlertDialog implements DialogInterface.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public interface OnLevelSelectedListener {
        void onLevelChanged(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel);

        void onLevelConfirmed(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel);
    }

    final RadioGroup levels;
    private OnLevelSelectedListener listener;

    AlarmLevelDialog(Context context, String title, int[] labels) {
        super(context);
        setTitle(title);
        levels = new RadioGroup(context);
        levels.setId(R.id.alarm_levels);
        for (int label : labels) {
            RadioButton level = new RadioButton(context);
            level.setText(label);
            levels.addView(level);
        }
        setView(levels);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        // Cancel gets no listener: the dialog just closes and nothing is reported.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public static AlarmLevelDialog create(Context context, String title) {
        return new AlarmLevelDialog(context, title, new int[]{R.string.alarm_level_close, R.string.alarm_level_low,
                R.string.alarm_level_medium, R.string.alarm_level_high});
    }

    public AlarmLevelDialog setOnLevelSelectedListener(OnLevelSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The level's row is checked; -1 checks none.
     */
    public AlarmLevelDialog setSelectedLevel(int level) {
        // The change listener is off while checking so a preset level does not come back as
        // onLevelChanged.
        levels.setOnCheckedChangeListener(null);
        if (level >= 0) {
            // RadioGroup gives each added child without an id a generated one, which check()
            // needs; level must be a row index, 0 to 3 for create's four labels.
            levels.check(levels.getChildAt(level).getId());
        }
        levels.setOnCheckedChangeListener(this);
        return this;
    }

    int checkedLevel() {
        // With nothing checked the id is -1, findViewById returns null and indexOfChild gives -1;
        // otherwise it is the row's position, e.g. 2 for the third label.
        return levels.indexOfChild(levels.findViewById(levels.getCheckedRadioButtonId()));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        notifyLevel(false, checkedLevel());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (checkedLevel() >= 0) {
            notifyLevel(true, checkedLevel());
        }
    }

    void notifyLevel(boolean confirmed, int which) {
        if (listener == null) {
            return;
        }
        if (confirmed) {
            listener.onLevelConfirmed(this, which, AlarmLevel.getAlarmLevel(which));
        } else {
            listener.onLevelChanged(this, which, AlarmLevel.getAlarmLevel(which));
        }
    }
}
