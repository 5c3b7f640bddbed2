package com.velravik.video.player.panoramaview;

/**
 * Shows a camera's panorama. showPanorama may be called on any thread.
 */
public interface IPanoramaView {

    /**
     * The picture file, or null when there is none to show.
     */
    void showPanorama(String path);

    void onDrawFailed(String message);
}
