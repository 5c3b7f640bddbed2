/*
 * Stamps the fragment's lastLoadMillis with the current time when, in DISK mode, list scrolling
 * stops with the first item visible and the list holds fewer than 365 items. Any idle event within
 * 3000 ms of the previous stamp returns early.
 */
package com.garviza.video.plugin.c314.cloudsd;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.playback.mode.VideoMode;

class CloudSdScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Shared fragment whose videoMode, adapter, layoutManager and lastLoadMillis are read and
         * written here.
         */
        final SpecialCloudAndSDFragment2 fragment;

        CloudSdScrollListener(SpecialCloudAndSDFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Logger.info("CloudAndSDFrag1", "onScrollStateChanged, newState: " + newState);
            if (fragment.videoMode == VideoMode.DISK && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Without an adapter there is no item count to check, so the idle event is
                // ignored.
                if (null == fragment.adapter) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Example: lastLoadMillis 10000 and now 12500 gives 2500, under 3000, so nothing
                // changes; at now 13000 the check passes.
                if ((now - fragment.lastLoadMillis) < 3000L) {
                    return;
                }
                int itemCount = fragment.adapter.getItemCount();
                if (fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (itemCount < 365) {
                        // Top of the list reached: remember the time so that further loads are throttled
                        fragment.lastLoadMillis = now;
                    }
                }
            }
        }
    }
