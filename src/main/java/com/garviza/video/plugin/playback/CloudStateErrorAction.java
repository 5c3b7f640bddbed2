package com.garviza.video.plugin.playback;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * A failed cloud-state query leaves the stored state as it was.
 */
class CloudStateErrorAction implements Action1<Throwable> {
    final SpecialVideoFragment2 fragment;

    CloudStateErrorAction(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e(fragment.TAG, getClass().getSimpleName() + ": " + throwable);
    }
}
