/*
 * A Glide target that puts the loaded bitmap into the name dialog's picture view, and puts back
 * Glide's placeholder when the load is cleared.
 */
package com.garviza.video.plugin.c314.preset;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the loaded picture in the name dialog.
 */
class PspImageTarget extends CustomTarget<Bitmap> {
    final PspNameDialog dialog;

    PspImageTarget(PspNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        dialog.pspImage.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The placeholder may be null, which leaves the view empty.
        dialog.pspImage.setImageDrawable(placeholder);
    }
}
