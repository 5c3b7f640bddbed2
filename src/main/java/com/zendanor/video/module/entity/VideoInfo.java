package com.zendanor.video.module.entity;

import java.io.Serializable;

/**
 * What a video page is opened with besides its device. The video call's page needs nothing more.
 */
public class VideoInfo implements Serializable {
}
