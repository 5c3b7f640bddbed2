/*
 * Static logging facade that forwards to the foundation Logger, each log method returning 0.
 * Tag-plus-varargs and tag-plus-Throwable overloads write at debug level whatever their name.
 * Single-String overloads use their named level with a tag taken from the caller's class, and
 * single-Object overloads write at verbose level. codeOf reduces an error to a short code for
 * logging.
 */
package com.velravik.sdk.utils;

import com.garviza.foundation.log.Logger;
import com.garviza.foundation.masking.StringMasker;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.Arrays;

public final class LogUtil {

    private LogUtil() {
    }

    // 调用者的简单类名
    private static String getRunClassName() {
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        // Index 4 assumes a fixed call depth: this must be called directly by a public LogUtil
        // method that the logging code calls directly, so an extra wrapper layer names the wrong
        // frame.
        String cName = stes[4].getClassName();
        // Keeps the text after the last dot, so com.example.ui.MainActivity becomes MainActivity;
        // with no dot lastIndexOf gives -1 and substring(0) returns the whole name.
        return cName.substring(cName.lastIndexOf('.') + 1);
    }

    public static int v(String tag, Object... str) {
        // Arrays.toString renders the arguments as one bracketed list, so d(tag, "id", 5) logs
        // [id, 5]; a null array logs the word null instead of throwing.
        Logger.debug(tag, str == null ? "null" : Arrays.toString(str));
        return 0;
    }

    public static int d(String tag, Object... str) {
        Logger.debug(tag, str == null ? "null" : Arrays.toString(str));
        return 0;
    }

    public static int i(String tag, Object... str) {
        Logger.debug(tag, str == null ? "null" : Arrays.toString(str));
        return 0;
    }

    public static int w(String tag, Object... str) {
        Logger.debug(tag, str == null ? "null" : Arrays.toString(str));
        return 0;
    }

    public static int e(String tag, Object... str) {
        Logger.debug(tag, str == null ? "null" : Arrays.toString(str));
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        Logger.debug(tag, msg, tr);
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        Logger.debug(tag, msg, tr);
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        Logger.debug(tag, msg, tr);
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        Logger.debug(tag, msg, tr);
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        Logger.debug(tag, msg, tr);
        return 0;
    }

    public static int v(String msg) {
        Logger.verbose(getRunClassName(), msg);
        return 0;
    }

    public static int d(String msg) {
        Logger.debug(getRunClassName(), msg);
        return 0;
    }

    public static int i(String msg) {
        Logger.info(getRunClassName(), msg);
        return 0;
    }

    public static int w(String msg) {
        Logger.warn(getRunClassName(), msg);
        return 0;
    }

    public static int e(String msg) {
        Logger.error(getRunClassName(), msg);
        return 0;
    }

    public static int v(Object str) {
        // A null argument is logged as the text null, so it never throws on toString.
        Logger.verbose(getRunClassName(), str == null ? "null" : str.toString());
        return 0;
    }

    public static int d(Object str) {
        Logger.verbose(getRunClassName(), str == null ? "null" : str.toString());
        return 0;
    }

    public static int i(Object str) {
        Logger.verbose(getRunClassName(), str == null ? "null" : str.toString());
        return 0;
    }

    public static int w(Object str) {
        Logger.verbose(getRunClassName(), str == null ? "null" : str.toString());
        return 0;
    }

    public static int e(Object str) {
        Logger.verbose(getRunClassName(), str == null ? "null" : str.toString());
        return 0;
    }

    public static int v(String tag, String msg) {
        Logger.verbose(tag, msg);
        return 0;
    }

    public static int d(String tag, String msg) {
        Logger.debug(tag, msg);
        return 0;
    }

    public static int i(String tag, String msg) {
        Logger.info(tag, msg);
        return 0;
    }

    public static int w(String tag, String msg) {
        Logger.warn(tag, msg);
        return 0;
    }

    public static int e(String tag, String msg) {
        Logger.error(tag, msg);
        return 0;
    }

    public static int s(String tag, String msg) {
        Logger.severe(tag, msg);
        return 0;
    }

    public static int ss(String tag, String msg) {
        Logger.severe(tag, msg);
        return 0;
    }

    /**
     * 对字符串做脱敏处理
     */
    @Deprecated
    public static String fuzzy(String raw) {
        return StringMasker.mask(raw);
    }

    /**
     * 获取错误码码, 支持区分 PlatformApiError 和 BaseCmdResponse
     */
    public static String codeOf(Throwable throwable) {
        // Platform errors get prefix P and command responses C, so a PlatformApiError with code
        // 1001 gives P1001; that branch is tested first.
        if (throwable instanceof PlatformApiError) {
            return "P" + ((PlatformApiError) throwable).getPlatformErrorCode();
        } else if (throwable instanceof BaseCmdResponse) {
            return "C" + ((BaseCmdResponse) throwable).getCode();
        } else if (throwable != null) {
            // Any other Throwable falls back to its simple class name, such as
            // IllegalStateException; null input returns null.
            return throwable.getClass().getSimpleName();
        }
        return null;
    }
}
