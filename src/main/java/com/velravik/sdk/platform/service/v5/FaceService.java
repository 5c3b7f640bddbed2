package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.result.v5.message.AddUserFaceResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserListResult;

import rx.Observable;

/**
 * The face users that a device's face recognition knows.
 */
public class FaceService {

    private static final FaceService INSTANCE = new FaceService();

    public static FaceService getService() {
        return INSTANCE;
    }

    public Observable<GetFaceUserListResult> getFaceUserList(int requestId, String deviceId) {
        return PlatformClient.call(new V5Request("GetFaceUserList", requestId).put("device_id", deviceId), GetFaceUserListResult.class);
    }

    /**
     * Adds the face to the device's face user of the name, a new one when there is none.
     */
    public Observable<AddUserFaceResult> addUserFace(int requestId, String deviceId, String faceImageId, String faceUrl, String userName) {
        return PlatformClient.call(new V5Request("AddUserFace", requestId)
                .put("device_id", deviceId)
                .put("face_image_id", faceImageId)
                .put("face_url", faceUrl)
                .put("face_user_name", userName), AddUserFaceResult.class);
    }
}
