package com.zendanor.video.tip;

/**
 * Helper of a list's popup menu. The preset list keeps a field of this type and never sets it.
 */
public class PopupHelper {
}
