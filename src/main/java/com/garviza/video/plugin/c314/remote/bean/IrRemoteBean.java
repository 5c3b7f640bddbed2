package com.garviza.video.plugin.c314.remote.bean;

/**
 * The infrared remote control that the host hands over (as JSON) when it opens the plug-in for it.
 */
public class IrRemoteBean {
}
