package com.zendanor.video.message.model;

/**
 * A face that an alarm message's camera saw: its picture, and the name of the face user it is
 * known as, empty while it has none.
 */
public class Face {
    String face_image_id;
    String face_url;
    String face_user_name;

    public String getFace_image_id() {
        return face_image_id;
    }

    public String getFace_url() {
        return face_url;
    }
}
