package com.garviza.video.plugin.playback;

import androidx.viewpager.widget.ViewPager;

/**
 * Turning between the cloud and SD pages marks the page's tab and resets the playback.
 */
class CloudSdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SpecialVideoFragment2 fragment;

    CloudSdPageChangeListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mIvCloud.setSelected(position == 0);
        fragment.mIvSd.setSelected(position == 1);
        fragment.onPageSelected(position);
    }
}
