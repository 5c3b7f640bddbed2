package com.zendanor.video.device.videotype;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * The base of the older pages' bindings. Their base finds its player view itself, so this binds
 * no view; each page's own binding binds its views on top.
 */
public class BaseVideoFragment_ViewBinding implements Unbinder {

    public BaseVideoFragment_ViewBinding(Fragment target, View source) {
    }

    @Override
    public void unbind() {
    }
}
