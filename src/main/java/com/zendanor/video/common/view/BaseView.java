package com.zendanor.video.common.view;

/**
 * Common supertype of the screens' view interfaces.
 */
public interface BaseView {
}
