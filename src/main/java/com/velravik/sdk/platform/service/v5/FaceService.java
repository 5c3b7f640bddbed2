/*
 * Drives face recognition on the platform through PlatformClient.call, with each method returning
 * an Observable of its typed result. A face picture is first uploaded with importFaceImage, whose
 * answer gives the face id and picture address. That id then goes to addFaceUser, or the id and
 * address go to addUserFace, to attach the face to a named face user. Face users can then be
 * renamed or deleted by their id. The feature switch is read for several devices at once but set
 * per device. No state is kept between calls.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.request.v5.message.UploadUserFaceImgRequest;
import com.velravik.sdk.platform.result.v5.message.AddUserFaceResult;
import com.velravik.sdk.platform.result.v5.message.GetUserFaceFuncStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetUserFaceListResult;
import com.velravik.sdk.platform.result.v5.message.QueryUserFaceInfosResult;
import com.velravik.sdk.platform.result.v5.message.UpdateUserFaceFuncStatusResult;
import com.velravik.sdk.platform.result.v5.message.UpdateUserFaceInfoResult;

import java.util.List;

import rx.Observable;

/**
 * Face recognition on the platform (HQFRS): whether a device recognises faces, and its face users,
 * each a name with the faces that are that person.
 */
public class FaceService {

    /**
     * Built once when the class loads; getService returns it to every caller.
     */
    private static final FaceService INSTANCE = new FaceService();

    public static FaceService getService() {
        return INSTANCE;
    }

    public Observable<GetUserFaceFuncStatusResult> getFaceFuncStatus(int requestId, List<String> deviceIds) {
        // Takes a list of device ids, so one request reads the switch of several devices.
        return PlatformClient.call(new V5Request("HQfrsGetFuncStatus", requestId).put("device_ids", deviceIds),
                GetUserFaceFuncStatusResult.class);
    }

    /**
     * Turns face recognition on (1) or off (0).
     */
    public Observable<UpdateUserFaceFuncStatusResult> setFaceFuncStatus(int requestId, String deviceId, int value) {
        // The value goes into the request unchecked, so anything but 1 or 0 is passed along as is.
        return PlatformClient.call(new V5Request("HQfrsSetFuncStatus", requestId).put("device_id", deviceId).put("value", value),
                UpdateUserFaceFuncStatusResult.class);
    }

    public Observable<GetUserFaceListResult> getFaceUserList(int requestId, String deviceId) {
        // The face user ids in this answer are the ones updateFaceUser and deleteFaceUser expect.
        return PlatformClient.call(new V5Request("HQfrsGetFaceUserList", requestId).put("device_id", deviceId),
                GetUserFaceListResult.class);
    }

    /**
     * Keeps a picture of a face; the answer gives the new face's id and the address of its picture.
     */
    public Observable<QueryUserFaceInfosResult> importFaceImage(UploadUserFaceImgRequest request) {
        // The caller builds the whole request, including its request id; the service adds no
        // fields.
        return PlatformClient.call(request, QueryUserFaceInfosResult.class);
    }

    public Observable<AddUserFaceResult> addFaceUser(int requestId, String deviceId, String name, String faceImageId) {
        // The face image id comes from importFaceImage's answer; this call starts a face user with
        // that one face.
        return PlatformClient.call(new V5Request("HQfrsAddFaceUsers", requestId).put("device_id", deviceId)
                .put("face_user_name", name).put("face_image_id", faceImageId), AddUserFaceResult.class);
    }

    public Observable<UpdateUserFaceInfoResult> updateFaceUser(int requestId, String deviceId, String faceUserId, String name) {
        // Only the name changes; the user's faces stay as they are.
        return PlatformClient.call(new V5Request("HQfrsUpdateFaceUser", requestId).put("device_id", deviceId)
                .put("face_user_id", faceUserId).put("face_user_name", name), UpdateUserFaceInfoResult.class);
    }

    public Observable<BaseResponse> deleteFaceUser(int requestId, String deviceId, String faceUserId) {
        // The answer is a plain BaseResponse, with no typed result to read beyond it.
        return PlatformClient.call(new V5Request("HQfrsDeleteFaceUser", requestId).put("device_id", deviceId)
                .put("face_user_id", faceUserId), BaseResponse.class);
    }

    /**
     * Adds the face to the device's face user of the name, a new one when there is none.
     */
    public Observable<AddUserFaceResult> addUserFace(int requestId, String deviceId, String faceImageId, String faceUrl, String userName) {
        // Unlike addFaceUser, this picks the user by name rather than creating one outright. It
        // also sends the picture's address along with the face id, both taken from
        // importFaceImage's answer.
        return PlatformClient.call(new V5Request("AddUserFace", requestId)
                .put("device_id", deviceId)
                .put("face_image_id", faceImageId)
                .put("face_url", faceUrl)
                .put("face_user_name", userName), AddUserFaceResult.class);
    }
}
