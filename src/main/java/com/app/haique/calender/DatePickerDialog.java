/*
 * The constructor lays out one text cell per day in a seven-column grid inside a scroll view,
 * oldest day first. Each cell's tag holds its {year, month, day}, and a single click handler reads
 * that tag, closes the dialog and passes the date to the listener set with
 * setOnDateSelectedListener.
 */
package com.app.haique.calender;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks one of the last rangeDays days, today last. With a list of enabled days (yyyy-MM-dd) only
 * those can be picked; the others show grey. Picking a day reports it (month counted from 1) and
 * closes the dialog.
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private OnDateSelectedListener listener;

    public DatePickerDialog(Activity activity, List<String> enabledDates, int rangeDays) {
        super(activity);
        GridLayout grid = new GridLayout(activity);
        // Cells fill rows of seven in order, so a row's first cell falls on whatever weekday the
        // range starts with.
        grid.setColumnCount(7);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        // Steps back rangeDays − 1 days so that the last cell is today; with rangeDays 7 on the
        // 10th, the cells run from the 4th to the 10th.
        day.add(Calendar.DAY_OF_MONTH, 1 - rangeDays);
        for (int i = 0; i < rangeDays; i++) {
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12 for both the label and the
            // tag.
            int month = day.get(Calendar.MONTH) + 1;
            int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
            TextView cell = new TextView(activity);
            cell.setText(month + "-" + dayOfMonth);
            cell.setTag(new int[]{day.get(Calendar.YEAR), month, dayOfMonth});
            cell.setPadding(12, 16, 12, 16);
            // A null list enables every day, while an empty list disables them all; Locale.US
            // keeps the formatted key in ASCII digits.
            boolean enabled = enabledDates == null || enabledDates.contains(format.format(day.getTime()));
            cell.setEnabled(enabled);
            cell.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
            cell.setOnClickListener(this);
            grid.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(grid);
        setContentView(scrollView);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, so a listener may open another dialog.
        dismiss();
        // The tag was set in the constructor, so every cell carries a three-element array here.
        int[] date = (int[]) v.getTag();
        if (listener != null) {
            listener.onDateSelected(date[0], date[1], date[2]);
        }
    }
}
