/*
 * Keeps thumbnails in a 64-entry in-memory LRU keyed by id, and full pictures as <id>.png under
 * the app cache's thumbs folder. get checks memory first, otherwise decodes and scales the file,
 * but does not store that result; callers use put for it.
 */
package com.zendanor.video.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.garviza.foundation.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The thumbnails by id: the last ones made in memory, the full pictures as PNG files in the app's
 * cache, from which a thumbnail is made again at the size asked.
 */
public class ThumbCache {
    private static ThumbCache instance;
    /**
     * sizeOf is not overridden, so the limit counts entries: the 65th put evicts the least
     * recently used one.
     */
    private final LruCache<String, Bitmap> thumbs = new LruCache<>(64);
    private final File dir;

    private ThumbCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ThumbCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbCache(new File(context.getCacheDir(), "thumbs"));
        }
        return instance;
    }

    public Bitmap get(String id, int width, int height) {
        Bitmap bitmap = thumbs.get(id);
        File original = new File(dir, id + ".png");
        // A memory hit is returned at the size it was stored with; width and height only apply
        // when the PNG is decoded. With neither, the result is null.
        if (bitmap == null && original.exists()) {
            bitmap = new BitmapScaler().scale(BitmapFactory.decodeFile(original.getPath()), width, height);
        }
        return bitmap;
    }

    public void put(String id, Bitmap bitmap) {
        if (bitmap != null) {
            thumbs.put(id, bitmap);
        }
    }

    public void putOriginal(String id, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, id + ".png"))) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.e("ThumbCache", "putOriginal " + id + ", " + e);
        }
    }
}
