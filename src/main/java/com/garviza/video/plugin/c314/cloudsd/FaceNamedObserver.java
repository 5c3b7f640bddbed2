package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.result.v5.message.AddUserFaceResult;
import com.zendanor.video.util.ToastHelper;

import rx.Observer;

/**
 * A face was named: the page reads its day again; a failure is told to the user.
 */
class FaceNamedObserver implements Observer<AddUserFaceResult> {
    final SpecialCloudAndSDFragment2 fragment;

    FaceNamedObserver(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(AddUserFaceResult result) {
        fragment.refreshCurrentPage();
    }

    @Override
    public void onError(Throwable e) {
        ToastHelper.show(fragment.getContext(), R.string.face_name_fail);
    }

    @Override
    public void onCompleted() {
    }
}
