package com.zendanor.video.message.model;

import java.util.List;

/**
 * The body of an alarm message: the faces seen.
 */
public class FacesData {
    List<Face> faces;

    public List<Face> getFaces() {
        return faces;
    }
}
