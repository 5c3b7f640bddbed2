package com.zendanor.video.playback.period.model;

/**
 * Whether a record period can be picked.
 */
public enum SelectState {
    SELECTABLE,
    UNSELECTABLE
}
