/*
 * Draws the strip that the ruler scrolls: one bar per recording, orange for alarms and green
 * otherwise, under hour ticks labelled 0:00 to 24:00. Its width comes from the owning ruler's rate
 * and width. x() maps each time to a position on the strip, so a scroll offset and the time shown
 * under the ruler's middle match.
 */
package com.zendanor.video.widget.timeline;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The strip inside the ruler that it scrolls: the day's hours and its recordings, with half a
 * ruler's width before midnight and after the day's end, so that any time can come under the
 * ruler's middle.
 */
@SuppressLint("ViewConstructor")
class ScrollHolder extends View {
    private static final int PLAN_COLOR = 0xFF2E7D32;
    private static final int ALARM_COLOR = 0xFFE65100;
    private static final int TICK_COLOR = 0xFF616161;
    final CustomerScrollView scrollView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ScrollHolder(CustomerScrollView scrollView) {
        super(scrollView.getContext());
        this.scrollView = scrollView;
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The strip spans rate ruler widths for the day, plus one ruler width for the two
        // half-width margins. For example, rate 2 and width 720 give 2160 px.
        setMeasuredDimension((int) (scrollView.rate * scrollView.width) + scrollView.width,
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Posted, so the scroll to the current time runs after this layout pass.
        post(new PlaybackScrollTask(this));
    }

    float x(long time) {
        // With rate 2 and width 720, noon (43200000 ms) lands at 360 + 0.5 × 2 × 720 = 1080.
        return scrollView.width / 2f + time / 86400000f * (float) scrollView.rate * scrollView.width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        for (TimeSegment segment : scrollView.segments) {
            paint.setColor(segment.alarm ? ALARM_COLOR : PLAN_COLOR);
            // Alarm bars fill only the lower half unless drawWarnAllArea is set. With it set, they
            // rise to the tick zone like plan bars.
            float top = segment.alarm && !scrollView.drawWarnAllArea ? h / 2f : h / 4f;
            // A bar is at least 1 px wide, so a zero-length recording still shows.
            canvas.drawRect(x(segment.start), top, Math.max(x(segment.end), x(segment.start) + 1), h, paint);
        }
        paint.setColor(TICK_COLOR);
        for (int hour = 0; hour <= 24; hour++) {
            float x = x(hour * 3600000L);
            canvas.drawLine(x, 0, x, h / 4f, paint);
            canvas.drawText(hour + ":00", x + 2, h / 4f - 2, paint);
        }
    }
}
