package com.zendanor.timeaxisview;

import android.content.Context;
import android.util.AttributeSet;

import com.zendanor.timeaxisview.TimeAxisData.VideoBlock;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.widget.timeline.TimeLineView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The record page's time axis: the day's recordings on the time ruler, as blocks. Times are
 * seconds of the day. notifyPlayVideo hands the listener the blocks at the ruler's time.
 */
public class VideoTimeAxisView extends TimeLineView {
    private final LinkedList<VideoBlock> blocks = new LinkedList<>();
    private OnPlayVideoListener onPlayVideoListener;

    public interface OnPlayVideoListener {
        void onPlayVideo(LinkedList<VideoBlock> videoBlocks);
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
