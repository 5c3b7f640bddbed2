package com.garviza.video.plugin.c314.intro;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Guide over the record ruler that shows how to pick a time; a tap moves the guide on.
 */
public class TimeRulerIntroView extends AppCompatTextView {

    public TimeRulerIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
