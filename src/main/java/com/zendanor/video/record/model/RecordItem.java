package com.zendanor.video.record.model;

/**
 * A recording of the device's SD card.
 */
public class RecordItem {
}
