package com.zendanor.video.image;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * The picture at the size, filtered; null for none.
     */
    public Bitmap scale(Bitmap source, int width, int height) {
        return source == null ? null : Bitmap.createScaledBitmap(source, width, height, true);
    }
}
