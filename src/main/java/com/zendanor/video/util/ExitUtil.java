/*
 * Leaves the plug-in by handing over to ActivityUtil.exit.
 */
package com.zendanor.video.util;

public class ExitUtil {

    public static void exit() {
        ActivityUtil.exit();
    }
}
