package com.garviza.video.plugin.playback;

import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;

import rx.functions.Action1;

/**
 * The cloud state of the device's channel tells whether its cloud storage is open.
 */
class CloudStateResultAction implements Action1<GetCloudStateResult> {
    final SpecialVideoFragment2 fragment;

    CloudStateResultAction(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetCloudStateResult result) {
        fragment.updateCloudState(result.getCloudStates().isEmpty() ? null : result.getCloudStates().get(0).getCloudState());
    }
}
