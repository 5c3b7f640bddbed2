package com.garviza.video.plugin.c314.intro;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Guide over the video that shows how to turn the camera; a tap moves the guide on.
 */
public class PtzIntroView extends AppCompatTextView {

    public PtzIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
