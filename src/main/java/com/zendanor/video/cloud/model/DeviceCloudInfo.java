package com.zendanor.video.cloud.model;

/**
 * The cloud storage of a device, as the cloud record pages hand it on.
 */
public class DeviceCloudInfo {
}
