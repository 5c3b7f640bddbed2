package com.zendanor.video.settings.hqfrs.presenter;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.request.v5.message.UploadUserFaceImgRequest;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.settings.hqfrs.FaceRecognizeView;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Face recognition of a device on the platform: turning it on or off, and its face users, listed,
 * added from a picture, renamed and deleted. Answers reach the view on the main thread.
 */
public class HQFRSPresenterImpl {

    final FaceRecognizeView view;

    public HQFRSPresenterImpl(FaceRecognizeView view) {
        this.view = view;
    }

    public void getFRSState(String deviceId) {
        FaceService.getService().getFaceFuncStatus(1, Collections.singletonList(deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetFrsStateSuccess(this, deviceId), new GetFrsStateError(this));
    }

    /**
     * state 1 turns face recognition on, 0 off.
     */
    public void setFRSState(String deviceId, int state) {
        FaceService.getService().setFaceFuncStatus(1, deviceId, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetFrsStateSuccess(this, state), new SetFrsStateError(this));
    }

    public void getFaceUserList(String deviceId) {
        FaceService.getService().getFaceUserList(1, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetFaceUserListSuccess(this), new GetFaceUserListError(this));
    }

    /**
     * The picture (Base64) becomes a face on the platform first, then a face user of that name.
     */
    public void addFaceUser(String deviceId, String name, String imageBase64) {
        FaceService.getService().importFaceImage(new UploadUserFaceImgRequest(imageBase64, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaceImageImported(this, deviceId, name), new AddFaceUserError(this));
    }

    void addFaceUser(String deviceId, String name, String faceId, String faceImageUrl) {
        FaceService.getService().addFaceUser(1, deviceId, name, faceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddFaceUserSuccess(this, faceId, faceImageUrl), new AddFaceUserError(this));
    }

    /**
     * Renames the face user; the first of its faces is kept in the shared face map.
     */
    public void updateFaceUser(String deviceId, UserFaceInfo user, String name) {
        UserFaceInfo.UserFaceRelation relation = user.getUserFaceRelationList().get(0);
        List<UserFaceInfo.FaceDetail> faces = relation.getFaceDetailList();
        UserFaceInfo.FaceDetail face = faces == null || faces.isEmpty() ? new UserFaceInfo.FaceDetail() : faces.get(0);
        FaceService.getService().updateFaceUser(1, deviceId, relation.getUserFaceId(), name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateFaceUserSuccess(this, face.getFaceId(), face.getFaceUrl()), new UpdateFaceUserError(this));
    }

    public void deleteFaceUser(String deviceId, String faceUserId) {
        FaceService.getService().deleteFaceUser(1, deviceId, faceUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFaceUserSuccess(this, faceUserId), new DeleteFaceUserError(this));
    }
}
