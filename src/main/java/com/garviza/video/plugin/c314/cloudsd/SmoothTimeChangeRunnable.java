/*
 * Runs once the time axis has moved to a clicked message item. It clears the play range, sets
 * suppressTimeChange, and starts playback at the item's time converted from seconds to
 * milliseconds, with end time 0 and type 1.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.foundation.log.Logger;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.TimeAxisUtils;
import com.zendanor.video.message.model.PushMessageModel;
import com.zendanor.video.playback.mode.VideoMode;

class SmoothTimeChangeRunnable implements Runnable {

        final TimeAxisItemListener owner;

        final TimeAxisItem<PushMessageModel> item;

        SmoothTimeChangeRunnable(TimeAxisItemListener owner, TimeAxisItem<PushMessageModel> item) {
            this.owner = owner;
            this.item = item;
        }

        @Override
        public void run() {
            Logger.info(owner.fragment.logTag,"onClickItemImage changeTimeSmoothly current = " + TimeAxisUtils.formatTime(owner.fragment.timeAxisView.getCurrentTime()));
            owner.fragment.resetPlayRange(-1, -1, true);
            // The flag is set to false again in TimeAxisBlocksListener.onPlayVideo.
            owner.fragment.suppressTimeChange = true;
            // CLOUD mode passes the push message's creation time as the last argument; other modes
            // use the item's UTC time.
            if (owner.fragment.videoMode == VideoMode.CLOUD) {
                long createTime = item.data.getPushMsg().getCreateTime();
                owner.fragment.startPlayback(item.time * 1000, owner.fragment.playTimeMs, 0, true, 1, createTime);
            } else {
                owner.fragment.startPlayback(item.time * 1000, owner.fragment.playTimeMs, 0, true, 1, item.data.getUtcTime());
            }
        }
    }
