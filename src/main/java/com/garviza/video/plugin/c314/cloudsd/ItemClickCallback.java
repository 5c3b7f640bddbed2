/*
 * Routes a tap on a list item to the fragment's cloud handler when videoMode is CLOUD, and to the
 * disk handler for any other mode.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.video.plugin.c314.cloudsd.adapter.CloudItemAdapter;
import com.garviza.video.plugin.c314.cloudsd.model.CloudItem;
import com.zendanor.video.playback.mode.VideoMode;

/**
     * 列表项点击
     */
    class ItemClickCallback implements CloudItemAdapter.OnItemClickListener {

        final SpecialCloudAndSDFragment2 fragment;

        ItemClickCallback(SpecialCloudAndSDFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(CloudItem item) {
            // The mode is read at click time, so the same item goes to a different handler after a
            // mode switch.
            if (fragment.videoMode == VideoMode.CLOUD) {
                fragment.onCloudItemClick(item);
            } else {
                fragment.onDiskItemClick(item);
            }
        }
    }
