package com.zendanor.video.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * A local file is a path on this phone ("/..." or "file://..."), as opposed to a stream address.
     */
    public static boolean isLocalFile(String source) {
        return source != null && (source.startsWith("/") || source.startsWith("file://"));
    }

    /**
     * The file of that relative name in the plug-in's private files folder; nothing is created.
     */
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}
