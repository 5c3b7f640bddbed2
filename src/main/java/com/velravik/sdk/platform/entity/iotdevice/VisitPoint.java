package com.velravik.sdk.platform.entity.iotdevice;

/**
 * A preset position of a camera as the platform keeps it, with the picture taken there.
 */
public class VisitPoint {

    String point_id;
    int point_int_id;
    String name;
    String image_url;

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public void setPoint_int_id(int point_int_id) {
        this.point_int_id = point_int_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
