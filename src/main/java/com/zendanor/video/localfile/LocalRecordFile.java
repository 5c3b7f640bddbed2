package com.zendanor.video.localfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Two roles in one class: a record directory (name, path, records) and the gallery ids of a device
 * (deviceId, galleryId, prevGalleryIds). The two field sets are independent.
 */
public class LocalRecordFile {

    private String name;
    private String path;
    private List records = new ArrayList();

    private String deviceId;
    private String galleryId;
    private List<String> prevGalleryIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List getRecords() {
        return records;
    }

    public void setRecords(List records) {
        this.records = records;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    public void setPrevGalleryIds(List<String> prevGalleryIds) {
        this.prevGalleryIds = prevGalleryIds;
    }

    public List<String> getPrevGalleryIds() {
        return prevGalleryIds;
    }
}
