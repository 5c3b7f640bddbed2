package com.garviza.video.plugin.c314.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.widget.RockerView;

/**
 * The pane under the video with two pages: pan-tilt (a rocker, and the direction the camera is
 * turning) and presets (filled by the preset list). The including page, a ControlViewListener,
 * hears the pane open and close and the rocker's directions.
 */
public class PaneContainerView extends FrameLayout implements RockerView.OnDirectionListener {
    private final RockerView rocker;
    private final TextView ptzState;
    private final FrameLayout pspPage;
    private ControlViewListener listener;

    public PaneContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rocker = new RockerView(context, null);
        rocker.setId(R.id.pane_rocker);
        rocker.setOnDirectionListener(this);
        int size = Math.round(160 * context.getResources().getDisplayMetrics().density);
        addView(rocker, new LayoutParams(size, size, Gravity.CENTER));
        ptzState = new TextView(context);
        addView(ptzState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pspPage = new FrameLayout(context);
        pspPage.setId(R.id.pane_psp_page);
        addView(pspPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        switchToPtz();
    }

    public void setIncludeFragment(Fragment fragment) {
        listener = (ControlViewListener) fragment;
    }

    public void showPane() {
        setVisibility(VISIBLE);
        listener.onPaneShown();
    }

    public void hidePane() {
        setVisibility(GONE);
        listener.onPaneHidden();
    }

    public void switchToPtz() {
        rocker.setVisibility(VISIBLE);
        ptzState.setVisibility(VISIBLE);
        pspPage.setVisibility(GONE);
    }

    public void switchToPsp() {
        rocker.setVisibility(GONE);
        ptzState.setVisibility(GONE);
        pspPage.setVisibility(VISIBLE);
    }

    @Override
    public void onDirection(RockerView.Direction direction) {
        listener.onRockerDirection(direction);
    }

    public void onPtzStart(PTZ ptz) {
        ptzState.setText(ptz.name());
    }

    public void onPtzStop(PTZ ptz) {
        ptzState.setText(null);
    }

    /**
     * The camera turns only while it is online.
     */
    public void setBtnEnable(PlayerPresenter.DeviceStatus status) {
        rocker.setEnabled(status == PlayerPresenter.DeviceStatus.ONLINE);
    }
}
