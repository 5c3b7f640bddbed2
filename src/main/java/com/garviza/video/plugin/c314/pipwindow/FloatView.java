package com.garviza.video.plugin.c314.pipwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * The floating window: while its screen is away, the screen's video view goes on playing in a
 * small window over other apps, and goes back when the window closes. A tap tells the listeners;
 * the window's close button tells the pip listener; restore brings the screen back.
 */
public class FloatView extends FrameLayout implements View.OnClickListener {
    private static final int WIDTH_DP = 160;

    public interface FloatViewListener {
        void onFloatViewClicked();

        void onFloatViewShow();

        void onFloatViewHide();
    }

    public interface OnPipClickListener {
        void onSingleClick();

        void onDoubleClick();

        void onClose();
    }

    private final Activity activity;
    private final View video;
    private final FloatViewListener listener;
    private final TextView close;
    private OnPipClickListener pipListener;
    private ViewGroup videoParent;
    private int videoIndex;
    private ViewGroup.LayoutParams videoParams;

    public FloatView(Activity activity, View video, FloatViewListener listener) {
        super(activity.getApplicationContext());
        this.activity = activity;
        this.video = video;
        this.listener = listener;
        setOnClickListener(this);
        close = new TextView(getContext());
        close.setText(R.string.pip_close);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setOnClickListener(this);
    }

    public void setOnPipClickListener(OnPipClickListener pipListener) {
        this.pipListener = pipListener;
    }

    private WindowManager windowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Moves the video view into the window, at the screen's top corner, 16:9.
     */
    public void show() {
        videoParent = (ViewGroup) video.getParent();
        videoIndex = videoParent.indexOfChild(video);
        videoParams = video.getLayoutParams();
        videoParent.removeView(video);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        int width = (int) (WIDTH_DP * getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager().addView(this, params);
        listener.onFloatViewShow();
    }

    /**
     * Closes the window, if it shows, and puts the video view back in its screen.
     */
    public void closePip() {
        if (getParent() != null) {
            windowManager().removeView(this);
            removeAllViews();
            videoParent.addView(video, videoIndex, videoParams);
            listener.onFloatViewHide();
        }
    }

    /**
     * Closes the window and brings its screen back to the front.
     */
    public void restore() {
        closePip();
        activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * A tap on the video is the window's, one on the close button the button's.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getX() < close.getLeft() || event.getY() > close.getBottom();
    }

    @Override
    public void onClick(View view) {
        if (view == close) {
            pipListener.onClose();
            return;
        }
        listener.onFloatViewClicked();
        if (pipListener != null) {
            pipListener.onSingleClick();
        }
    }
}
