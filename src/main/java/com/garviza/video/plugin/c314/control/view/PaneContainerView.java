/*
 * Builds both pages in code, stacked in one frame, and shows one at a time through switchToPtz and
 * switchToPsp. Rocker directions become stop and start pairs for the including page, while the
 * rocker's raw touches also feed a ScreenBit that calls back while the finger is held and on
 * timeout. A draw request goes to the PanoramaPresenter, which answers through showPanorama or
 * onDrawFailed; the picture file is then read and shown on the UI thread. setIncludeFragment must
 * come before the pane is shown or hidden or the rocker moves, since those call the listener
 * directly.
 */
package com.garviza.video.plugin.c314.control.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.player.window.ScreenBit;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.video.player.panorama.PanoramaPresenter;
import com.velravik.video.player.panoramaview.IPanoramaView;
import com.zendanor.video.widget.RockerView;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * The pane under the video with two pages. Pan-tilt: a rocker, which keeps turning the camera
 * while it is held, the direction the camera is turning, and the camera's panorama with its draw
 * button; a tap on the panorama turns the camera there. Presets: the preset list. The including
 * page, a ControlViewListener, hears the pane open and close and the rocker's directions.
 */
public class PaneContainerView extends FrameLayout implements RockerView.OnDirectionListener, IPanoramaView,
        ScreenBit.TouchListener, View.OnTouchListener, View.OnClickListener, Runnable {
    /**
     * A held rocker stops turning the camera when the finger has not moved for this long.
     */
    static final long ROCKER_HOLD_TIMEOUT_MS = 10000;

    private final FrameLayout ptzPage;
    private final RockerView rocker;
    private final TextView ptzState;
    private final ImageView panorama;
    private final TextView drawButton;
    private final RecyclerView pspPage;
    /**
     * ScreenBit reports back to this view through onTouchHold and onTouchTimeout, and only the
     * rocker's touches feed it.
     */
    private final ScreenBit rockerHold = new ScreenBit(this);
    /**
     * Starts at the centre, so the first move sends no stop.
     */
    private RockerView.Direction direction = RockerView.Direction.DIRECTION_CENTER;
    private ControlViewListener listener;
    private PanoramaPresenter panoramaPresenter;
    /**
     * showPanorama writes it and run reads it later on the UI thread after post; volatile makes
     * the write visible across threads.
     */
    private volatile String panoramaPath;

    public PaneContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density rounded to whole pixels, which sets every size below: at density 2.75 this gives
        // 3, so the 160 dp rocker is 480 px.
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        ptzPage = new FrameLayout(context);
        addView(ptzPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rocker = new RockerView(context, null);
        rocker.setId(R.id.pane_rocker);
        rocker.setOnDirectionListener(this);
        rocker.setOnTouchListener(this);
        ptzPage.addView(rocker, new LayoutParams(160 * dp, 160 * dp, Gravity.START | Gravity.CENTER_VERTICAL));
        ptzState = new TextView(context);
        ptzState.setId(R.id.pane_ptz_state);
        ptzPage.addView(ptzState, sidePage(LayoutParams.WRAP_CONTENT, Gravity.TOP, dp));
        panorama = new ImageView(context);
        panorama.setId(R.id.pane_panorama);
        panorama.setScaleType(ImageView.ScaleType.FIT_XY);
        panorama.setBackgroundColor(getResources().getColor(R.color.pane_panorama_empty));
        panorama.setOnTouchListener(this);
        // 72 dp tall, centred between the state text at the top and the draw button at the bottom.
        ptzPage.addView(panorama, sidePage(72 * dp, Gravity.CENTER_VERTICAL, dp));
        drawButton = new TextView(context);
        drawButton.setId(R.id.pane_panorama_draw);
        drawButton.setText(R.string.panorama_draw);
        drawButton.setTextColor(getResources().getColor(android.R.color.white));
        drawButton.setBackgroundResource(R.drawable.control_button_bg);
        drawButton.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
        drawButton.setOnClickListener(this);
        ptzPage.addView(drawButton, sidePage(LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, dp));
        pspPage = new RecyclerView(context);
        pspPage.setId(R.id.pane_psp_page);
        // The presets are laid out four to a row.
        pspPage.setLayoutManager(new GridLayoutManager(context, 4));
        addView(pspPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The pane opens on the pan-tilt page.
        switchToPtz();
    }

    /**
     * A place right of the rocker.
     */
    private static LayoutParams sidePage(int height, int gravity, int dp) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity);
        // 176 dp clears the 160 dp rocker with 16 dp to spare.
        params.leftMargin = 176 * dp;
        params.rightMargin = 8 * dp;
        return params;
    }

    public void setIncludeFragment(Fragment fragment) {
        // Throws ClassCastException if the fragment does not implement ControlViewListener.
        listener = (ControlViewListener) fragment;
    }

    public void setPspAdapter(RecyclerView.Adapter adapter) {
        pspPage.setAdapter(adapter);
    }

    public void setPanoramaPresenter(PanoramaPresenter panoramaPresenter) {
        this.panoramaPresenter = panoramaPresenter;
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
        ptzPage.setVisibility(VISIBLE);
        pspPage.setVisibility(GONE);
    }

    public void switchToPsp() {
        ptzPage.setVisibility(GONE);
        pspPage.setVisibility(VISIBLE);
    }

    /**
     * The page hears a turn start when the rocker leaves the centre and end when it comes back (or
     * turns another way).
     */
    @Override
    public void onDirection(RockerView.Direction direction) {
        // Going from UP straight to LEFT sends onPtzStop(UP) and then onPtzStart(LEFT); coming
        // back to the centre sends only the stop.
        if (this.direction != RockerView.Direction.DIRECTION_CENTER) {
            listener.onPtzStop(ptz(this.direction));
        }
        this.direction = direction;
        if (direction != RockerView.Direction.DIRECTION_CENTER) {
            listener.onPtzStart(ptz(direction));
        }
        listener.onRockerDirection(direction);
    }

    /**
     * DIRECTION_LEFT is LEFT, and so on.
     */
    private static PTZ ptz(RockerView.Direction direction) {
        // Removes the prefix and looks up the rest in PTZ, so DIRECTION_UP gives PTZ.UP; valueOf
        // throws IllegalArgumentException for a name PTZ lacks, which is why the centre is never
        // passed in.
        return PTZ.valueOf(direction.name().substring("DIRECTION_".length()));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == rocker) {
            // Returning false leaves the event to the rocker's own handling, so it still follows
            // the finger.
            rockerHold.onTouch(event, ROCKER_HOLD_TIMEOUT_MS);
            return false;
        }
        // The tap is taken when the finger lifts, as a fraction of the panorama's size: at x 150
        // on a view 600 px wide, 0.25 is sent.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && panoramaPresenter != null) {
            panoramaPresenter.setDevDirection(event.getX() / v.getWidth(), event.getY() / v.getHeight());
        }
        // Consuming the down event is what makes the matching up event arrive here.
        return true;
    }

    @Override
    public void onTouchHold(MotionEvent event) {
        // While the finger is held on the rocker, the current direction is sent again so the page
        // keeps turning the camera; at the centre nothing is sent.
        if (direction != RockerView.Direction.DIRECTION_CENTER) {
            listener.onRockerDirection(direction);
        }
    }

    @Override
    public void onTouchTimeout() {
        Logger.info("PaneContainerView", "rocker held still too long, stops turning");
    }

    @Override
    public void onClick(View v) {
        // Stays disabled until run or onDrawFailed answers, so only one draw is requested at a
        // time.
        drawButton.setEnabled(false);
        ptzState.setText(null);
        panoramaPresenter.drawPanorama();
    }

    @Override
    public void showPanorama(String path) {
        panoramaPath = path;
        // The file is read on the UI thread; if several paths arrive before it runs, each queued
        // run reads the latest one.
        post(this);
    }

    @Override
    public void run() {
        String path = panoramaPath;
        Bitmap picture = null;
        if (path != null) {
            // Reads the whole file into memory and decodes it; a decode that fails returns null.
            try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
                byte[] data = source.readByteArray();
                picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException e) {
                Logger.error("PaneContainerView", "no panorama at " + path, e);
            }
        }
        // A missing path, a read error or an undecodable file all clear the image, and the draw
        // button comes back either way.
        panorama.setImageDrawable(picture == null ? null : new BitmapDrawable(getResources(), picture));
        drawButton.setEnabled(true);
    }

    @Override
    public void onDrawFailed(String message) {
        // The failure message takes the place of the turning-direction text.
        ptzState.setText(message);
        drawButton.setEnabled(true);
    }

    public void onPtzStart(PTZ ptz) {
        // Shows the PTZ constant's name while the camera turns; onPtzStop clears it whichever move
        // stopped.
        ptzState.setText(ptz.name());
    }

    public void onPtzStop(PTZ ptz) {
        ptzState.setText(null);
    }

    /**
     * The camera turns only while it is online.
     */
    public void setBtnEnable(PlayerPresenter.DeviceStatus status) {
        // Only the rocker is disabled, so panorama taps and the draw button still respond when the
        // device is not online.
        rocker.setEnabled(status == PlayerPresenter.DeviceStatus.ONLINE);
    }
}
