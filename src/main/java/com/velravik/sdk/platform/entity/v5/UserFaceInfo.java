/*
 * Forms a Serializable tree of face records. A UserFaceInfo names a face user and holds its
 * relations; each relation holds a face user id and a list of FaceDetail entries; each detail
 * holds an image id, a face url and a source image url. The accessor names differ from the field
 * names, so code that maps by field name must use names such as face_user_name and image_url.
 * Lists are stored and returned as given, with no copy and no null check.
 */
package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;
import java.util.List;

public class UserFaceInfo implements Serializable {

    private String face_user_name;
    private List<UserFaceRelation> relations;

    public String getUserFaceName() {
        return face_user_name;
    }

    public List<UserFaceRelation> getUserFaceRelationList() {
        return relations;
    }

    public void setUserFaceName(String user_name) {
        this.face_user_name = user_name;
    }

    public void setUserFaceRelationList(List<UserFaceRelation> user_account) {
        this.relations = user_account;
    }

    public static class UserFaceRelation implements Serializable {

        /**
         * This field is public as well as reachable through getUserFaceId and setUserFaceId, so it
         * can be changed either way.
         */
        public String face_user_id;
        private List<FaceDetail> faceDetailList;

        public List<FaceDetail> getFaceDetailList() {
            return faceDetailList;
        }

        public String getUserFaceId() {
            return face_user_id;
        }

        public void setFaceDetailList(List<FaceDetail> face_list) {
            this.faceDetailList = face_list;
        }

        public void setUserFaceId(String user_face_id) {
            this.face_user_id = user_face_id;
        }
    }

    public static class FaceDetail implements Serializable {
        public String face_image_id;
        public String face_url;
        public String image_url;

        public String getFaceId() {
            return face_image_id;
        }

        /**
         * Reads image_url, the source image, not face_url.
         */
        public String getFaceOriImageUrl() {
            return image_url;
        }

        public String getFaceUrl() {
            return face_url;
        }

        public void setFaceId(String face_id) {
            this.face_image_id = face_id;
        }

        public void setFaceOriImageUrl(String face_ori_image_url) {
            this.image_url = face_ori_image_url;
        }

        public void setFaceUrl(String face_url) {
            this.face_url = face_url;
        }

    }

}
