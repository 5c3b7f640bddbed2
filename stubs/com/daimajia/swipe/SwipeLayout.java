package com.daimajia.swipe;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe library's SwipeLayout (com.daimajia.swipe:library, which Maven Central
 * does not serve). The tree uses it as a type only.
 */
public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }
}
