/*
 * Compound view that pairs a time label with a CustomerScrollView timeline inflated from a layout.
 * Most public calls, such as records, seeking, scale, playback control and listeners, go straight
 * to that scroll view. The scroll view sends time text back through showTime, which posts the
 * label update to the UI thread. The scroll view is also stored as the state listener that
 * receives playback start and stop notifications. setDate builds a zero-padded date for the label
 * and rewinds the timeline to the start of the day.
 */
package com.zendanor.video.widget.timeline;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.widget.timeline.listener.ControlListener;
import com.zendanor.video.widget.timeline.listener.StateListener;
import com.zendanor.video.widget.timeline.listener.TimeChangeListener;

import java.util.ArrayList;

public class TimeLineView extends RelativeLayout
        implements TimeChangeListener {
    /**
     * Set by initView from the inflated layout; every delegating method relies on it.
     */
    private CustomerScrollView scrollView;
    TextView timeText;
    private Context context;
    /**
     * Holds the scroll view once initView runs; the two notify methods forward playback events to
     * it.
     */
    private StateListener stateListener;
    /**
     * Zero-padded date from setDate, used as the prefix of the label text.
     */
    String date;

    /**
     * Each constructor stores the context, which showTime later casts to Activity, and builds the
     * child views.
     */
    public TimeLineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TimeLineView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        initView();
    }

    /**
     * 加载录像片段
     */
    public void loadRecords(ArrayList<ClipRecord> recordList, long searchTime, boolean needScroll) {
        // The timer is started only after the records have been handed to the scroll view.
        this.scrollView.loadRecords(recordList, searchTime, needScroll);
        this.scrollView.startTimer();
    }

    public void addRecord(TimeSegment segment, boolean hasAudio) {
        // Always passes true as the second flag; only the audio flag comes from the caller.
        this.scrollView.addRecord(segment, true, hasAudio);
    }

    public void setRecords(ArrayList<TimeSegment> list, boolean hasAudio) {
        this.scrollView.setRecords(list, hasAudio);
    }

    /**
     * 是否直播
     */
    public void setLive(boolean isLive) {
        // true goes to setLive, while false switches the scroll view to playback mode instead.
        if (isLive) {
            scrollView.setLive(isLive);
        } else {
            scrollView.setPlaybackMode(isLive);
        }
    }

    public void seekTo(long time) {
        this.scrollView.seekTo(time);
    }

    public void setScale(int minutes) {
        this.scrollView.setScale(minutes);
    }

    public void reset() {
        this.scrollView.reset();
    }

    private void updateTimeDisplay() {
        // The label shows the date at midnight; resetScroll runs before the scroll to x 0 so the
        // timeline starts at the beginning of the day.
        this.timeText.setText(this.date + " 00:00:00");
        this.scrollView.resetScroll();
        this.scrollView.scrollTo(0, this.scrollView.getScrollY());
    }

    private void initView() {
        this.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so root layout params from the XML are not applied when the
        // view is added below.
        View inflate = inflater.inflate(R.layout.time_line_view, null);
        // The layout must contain views with the ids time and scrollview.
        timeText = inflate.findViewById(R.id.time);
        scrollView = inflate.findViewById(R.id.scrollview);
        this.addView(inflate);
        // Registers this view to receive time text from the scroll view through showTime.
        scrollView.setOnscrollToTimeListener(this);
        setOnVideoStateOkListener(scrollView);
    }

    private void setOnVideoStateOkListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void pausePlayback() {
        this.scrollView.pausePlayback();
    }

    public void resumePlayback() {
        this.scrollView.resumePlayback();
    }

    public void showTimeLabel() {
        this.timeText.setVisibility(View.VISIBLE);
    }

    public void stopPlayback() {
        this.scrollView.stopPlayback();
    }

    public void notifyPlaybackStarted() {
        // Does nothing when no state listener is set.
        if (stateListener != null)
            stateListener.onPlaybackStarted();
    }

    public CustomerScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Returns the label text as currently shown, for example the date followed by a time.
     */
    public CharSequence getTime() {
        return this.timeText.getText();
    }

    public void notifyPlaybackStopped() {
        if (stateListener != null)
            stateListener.onPlaybackStopped();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setCanScroll(boolean canScroll) {
        this.scrollView.setCanScroll(canScroll);
    }

    public void setDrawWarnAllArea(boolean drawFlag) {
        this.scrollView.setDrawWarnAllArea(drawFlag);
    }

    public void setOnControllListener(ControlListener listener) {
        this.scrollView.setOnControllListener(listener);
    }

    public void setPlayRate(double rate) {
        scrollView.setPlayRate(rate);
    }

    /**
     * The update is posted through the Activity so that it runs on the UI thread, whatever thread
     * calls this.
     */
    @Override
    public void showTime(String text) {
        ((Activity) context).runOnUiThread(new ShowTimeTask(this, text));
    }

    public void hideTimeLabel() {
        // INVISIBLE keeps the label's space in the layout, unlike GONE.
        this.timeText.setVisibility(View.INVISIBLE);
    }

    public void setDate(int year, int month, int day) {
        // Pads month and day to two digits: month 3 becomes "03", while day 12 stays "12", giving
        // year-03-12.
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 10) {
            sb.append((0));
        }
        sb.append(month).append("-");
        if (day < 10) {
            sb.append((0));
        }
        sb.append(day);
        this.date = sb.toString();
        // Refreshes the label and rewinds the timeline to 0 for the new date.
        updateTimeDisplay();
    }
}
