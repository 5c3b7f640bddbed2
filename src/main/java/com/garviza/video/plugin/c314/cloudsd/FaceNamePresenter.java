package com.garviza.video.plugin.c314.cloudsd;

import com.velravik.sdk.platform.result.v5.message.GetUserFaceListResult;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.dialog.FaceNameDialog;
import com.zendanor.video.message.model.Face;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Names the faces of the record page's device on the platform. The name dialog of a face opens
 * once the device's face users are read, for the page to offer them.
 */
class FaceNamePresenter implements Observer<GetUserFaceListResult> {
    final SpecialCloudAndSDFragment2 fragment;
    private Face face;

    FaceNamePresenter(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    void showFaceNameDialog(Face face) {
        this.face = face;
        FaceService.getService().getFaceUserList(1005, fragment.deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    void setFaceName(String faceImageId, String faceUrl, String name) {
        FaceService.getService().addUserFace(1005, fragment.deviceId, faceImageId, faceUrl, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaceNamedObserver(fragment));
    }

    @Override
    public void onNext(GetUserFaceListResult result) {
        fragment.faceUsers = result.faceUsers;
    }

    @Override
    public void onCompleted() {
        FaceNameDialog.create(fragment.getContext()).setOnActionListener(new FaceNameDialogListener(fragment, face)).show();
    }

    @Override
    public void onError(Throwable e) {
        onCompleted();
    }
}
