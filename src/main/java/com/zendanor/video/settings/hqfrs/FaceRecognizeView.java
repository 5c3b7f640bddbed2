package com.zendanor.video.settings.hqfrs;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * A screen of face recognition on the platform (HQFRS): whether the device recognises faces, and
 * the face users that it knows.
 */
public interface FaceRecognizeView {

    /**
     * 1 when face recognition is on.
     */
    void setFaceRecognizeState(int status);

    /**
     * "open" or "close" once a set took; else why it failed.
     */
    void onFaceRecognizeSet(String result);

    void onFaceManageClicked();

    void onFaceRemoved(String uuid);

    void onFaceListRefresh();

    void onFaceNamesLoaded(List<String> faceNames);

    /**
     * The device's face users; null when only the face pictures' addresses changed.
     */
    void onFaceListLoaded(List<UserFaceInfo> faceInfos);

    void onFaceCountChanged(int count);

    void onFaceListFailed();

    void onFaceOperationFailed(String error);

    void onFaceFeatureChanged(boolean newSateOpen);

    void onFaceUserAdded(String faceUrl);

    void onFaceUserUpdated(String faceUrl);
}
