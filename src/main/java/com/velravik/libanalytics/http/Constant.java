package com.velravik.libanalytics.http;

/**
 * SDK 全局设置
 */
public final class Constant {

    public static boolean DEVELOP_MODE = false;

    /**
     * Base address of the analytics collector, set by EventManager.Builder.setPushUrl. The tasks
     * append "/push_url" and "/event" to it.
     */
    public static String COLLECT_URL;

    /**
     * True until EventManager.init runs.
     */
    public static boolean SDK_DISABLED = true;
}
