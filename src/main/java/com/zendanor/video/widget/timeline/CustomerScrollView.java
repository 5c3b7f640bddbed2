package com.zendanor.video.widget.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.widget.timeline.listener.ControlListener;
import com.zendanor.video.widget.timeline.listener.StateListener;
import com.zendanor.video.widget.timeline.listener.TimeChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * The time ruler of one day: its recordings on a strip (ScrollHolder) that the user drags or taps
 * under the ruler's middle, which then tells the control listener the time chosen; while a video
 * plays it moves on a second a second, and past the recordings tells the listener so. Times are
 * ms from the day's midnight; rate is how many ruler widths the day spans.
 */
public class CustomerScrollView extends HorizontalScrollView implements StateListener {
    private static final long DAY = 86400000L;
    final Context context;
    ControlListener controlListener;
    TimeChangeListener timeChangeListener;
    long currentTime;
    long stepTime;
    boolean paused;
    boolean playing;
    double rate;
    int width;
    final ScrollHolder timeline;
    TimeSegment timeRange;
    final ArrayList<TimeSegment> segments = new ArrayList<>();
    boolean drawWarnAllArea;
    private long dayStart;
    private boolean canScroll = true;
    private boolean live;
    private Timer timer;
    private float downX;
    private boolean dragged;

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        timeline = new ScrollHolder(this);
        addView(timeline, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setScale(103);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this));
    }

    /**
     * The minutes that the ruler's width shows; any thread.
     */
    public void setScale(int minutes) {
        setPlayRate(1440.0 / minutes);
    }

    public void setPlayRate(double rate) {
        this.rate = rate;
        stepTime = (long) (DAY / rate);
        post(new ScrollRefreshTask(this));
    }

    /**
     * Lays the strip out for the rate and puts currentTime under the middle, on the UI thread.
     */
    void refresh() {
        timeline.requestLayout();
        timeline.invalidate();
        new PlaybackScrollTask(timeline).run();
    }

    public void setOnControllListener(ControlListener listener) {
        controlListener = listener;
    }

    public void setOnscrollToTimeListener(TimeChangeListener listener) {
        timeChangeListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Live shows no recordings to choose: the ruler cannot be moved.
     */
    public void setPlaybackMode(boolean live) {
        this.live = live;
    }

    public void setDrawWarnAllArea(boolean drawFlag) {
        drawWarnAllArea = drawFlag;
        timeline.invalidate();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * The midnight (ms) of the day shown.
     */
    public long getDayStart() {
        return dayStart;
    }

    /**
     * The day of searchTime (ms) with its recordings; needScroll puts searchTime under the middle.
     */
    public void loadRecords(ArrayList<ClipRecord> records, long searchTime, boolean needScroll) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(searchTime);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        dayStart = day.getTimeInMillis();
        ArrayList<TimeSegment> list = new ArrayList<>();
        for (ClipRecord record : records) {
            long start = record.getStartTime() - dayStart;
            list.add(new TimeSegment(start, start + record.getLength(),
                    record.getRecordType() != RecordType.PLAN_RECORD));
        }
        setRecords(list, true);
        if (needScroll) {
            seekTo(searchTime - dayStart);
        }
    }

    public void setRecords(ArrayList<TimeSegment> list, boolean hasAudio) {
        segments.clear();
        timeRange = null;
        for (TimeSegment segment : list) {
            addRecord(segment, false, hasAudio);
        }
        timeline.invalidate();
    }

    public void addRecord(TimeSegment segment, boolean redraw, boolean hasAudio) {
        segments.add(segment);
        long start = timeRange == null ? segment.start : Math.min(timeRange.start, segment.start);
        timeRange = new TimeSegment(start, Math.max(timeRange == null ? 0 : timeRange.end, segment.end), false);
        if (redraw) {
            timeline.invalidate();
        }
    }

    public void seekTo(long time) {
        currentTime = time;
        showTime();
        post(new ScrollRefreshTask(this));
    }

    public void reset() {
        stopPlayback();
        segments.clear();
        timeRange = null;
        resetScroll();
        timeline.invalidate();
    }

    public void resetScroll() {
        currentTime = 0;
    }

    String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(dayStart + time));
    }

    private void showTime() {
        if (timeChangeListener != null) {
            timeChangeListener.showTime(formatTime(currentTime));
        }
    }

    /**
     * Moves the ruler on while a video plays and is not paused.
     */
    public void startTimer() {
        if (playing && !paused && timer == null) {
            timer = new Timer();
            timer.schedule(new PlaybackTimerTask(this), 1000, 1000);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void pausePlayback() {
        paused = true;
        stopTimer();
    }

    public void resumePlayback() {
        paused = false;
        startTimer();
    }

    public void stopPlayback() {
        playing = false;
        stopTimer();
    }

    @Override
    public void onPlaybackStarted() {
        playing = true;
        paused = false;
        startTimer();
    }

    @Override
    public void onPlaybackStopped() {
        stopPlayback();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        timeline.requestLayout();
    }

    @Override
    public void fling(int velocityX) {
    }

    /**
     * A drag moves the day under the middle; a tap brings the tapped time there. Either, once the
     * finger lifts, chooses the time under the middle (MoveStopTask).
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll || live) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragged = false;
                paused = true;
                stopTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                dragged |= Math.abs(ev.getX() - downX) > ViewConfiguration.get(context).getScaledTouchSlop();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    currentTime = timeAt(getScrollX() + (int) ev.getX());
                    refresh();
                }
                showTime();
                post(new MoveStopTask(this));
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (paused) {
            currentTime = timeAt(l + width / 2);
        }
    }

    private long timeAt(int x) {
        return Math.max(0, Math.min(DAY - 1000, (long) ((x - width / 2) / (rate * width) * DAY)));
    }
}
