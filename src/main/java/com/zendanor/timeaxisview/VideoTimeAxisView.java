package com.zendanor.timeaxisview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garviza.video.plugin.R;

import com.zendanor.timeaxisview.TimeAxisData.VideoBlock;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.widget.timeline.TimeLineView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The record page's time axis: the day's recordings on the time ruler, as blocks, and under it
 * the day's events, each with its picture and label. Times are seconds of the day.
 * notifyPlayVideo hands the listener the blocks at the ruler's time.
 */
public class VideoTimeAxisView extends TimeLineView implements View.OnClickListener, View.OnLongClickListener {
    private final LinkedList<VideoBlock> blocks = new LinkedList<>();
    private OnPlayVideoListener onPlayVideoListener;
    private OnItemClickListener onItemClickListener;
    private TimeAxisItem<?> pressedItem;

    public interface OnPlayVideoListener {
        void onPlayVideo(LinkedList<VideoBlock> videoBlocks);
    }

    /**
     * Taps of an event: on it, on its label or on its picture; or a long press of it.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(TimeAxisItem<T> item);

        void onClickItemInfoLabel(TimeAxisItem<T> item);

        void onClickItemImage(TimeAxisItem<T> item);

        void onLongClick();
    }

    public VideoTimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayVideoListener(OnPlayVideoListener listener) {
        onPlayVideoListener = listener;
    }

    @Override
    public void loadRecords(ArrayList<ClipRecord> recordList, long searchTime, boolean needScroll) {
        super.loadRecords(recordList, searchTime, needScroll);
        blocks.clear();
        for (ClipRecord record : recordList) {
            int start = (int) ((record.getStartTime() - getScrollView().getDayStart()) / 1000);
            blocks.add(new VideoBlock(start, start + (int) (record.getLength() / 1000), record.getStartTime(), record.getRecordType()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener<?> listener) {
        onItemClickListener = listener;
    }

    /**
     * Shows the events, in the order given.
     */
    public void setItems(List<? extends TimeAxisItem<?>> items) {
        ViewGroup row = findViewById(R.id.axis_item_row);
        row.removeAllViews();
        for (TimeAxisItem<?> item : items) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.time_axis_item, row, false);
            ImageView image = view.findViewById(R.id.axis_item_image);
            TextView label = view.findViewById(R.id.axis_item_label);
            label.setText(TimeAxisUtils.formatTime(item.time) + " " + item.label);
            for (View part : new View[]{view, image, label}) {
                part.setTag(item);
                part.setOnClickListener(this);
                part.setOnLongClickListener(this);
            }
            if (item.image != null) {
                Glide.with(this).load(item.image).into(image);
            }
            row.addView(view);
        }
    }

    /**
     * The event last pressed long.
     */
    public TimeAxisItem<?> getPressedItem() {
        return pressedItem;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        TimeAxisItem item = (TimeAxisItem) v.getTag();
        if (onItemClickListener == null) {
            return;
        }
        if (v.getId() == R.id.axis_item_image) {
            onItemClickListener.onClickItemImage(item);
        } else if (v.getId() == R.id.axis_item_label) {
            onItemClickListener.onClickItemInfoLabel(item);
        } else {
            onItemClickListener.onClickItem(item);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        pressedItem = (TimeAxisItem<?>) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onLongClick();
        }
        return true;
    }

    public int getCurrentTime() {
        return (int) (getScrollView().getCurrentTime() / 1000);
    }

    public void jumpToTime(int seconds) {
        seekTo(seconds * 1000L);
    }

    /**
     * Moves to the time, then runs the task on the UI thread.
     */
    public void changeTimeSmoothly(int seconds, Runnable then) {
        jumpToTime(seconds);
        post(then);
    }

    /**
     * The block that holds the ruler's time or the next one, with the one after it; past the
     * day's last block, that block.
     */
    public void notifyPlayVideo() {
        int current = getCurrentTime();
        LinkedList<VideoBlock> near = new LinkedList<>();
        for (VideoBlock block : blocks) {
            if (block.endTime > current && near.size() < 2) {
                near.add(block);
            }
        }
        if (near.isEmpty() && !blocks.isEmpty()) {
            near.add(blocks.getLast());
        }
        if (!near.isEmpty() && onPlayVideoListener != null) {
            onPlayVideoListener.onPlayVideo(near);
        }
    }
}
