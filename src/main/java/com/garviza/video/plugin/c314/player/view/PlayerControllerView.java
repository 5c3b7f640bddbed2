package com.garviza.video.plugin.c314.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.FunctionControllerView;
import com.garviza.video.plugin.c314.player.presenter.PlayerController;
import com.zendanor.video.module.netstate.view.MobileTipView;
import com.zendanor.video.presenter.cloudsd.TrafficPresenter;

/**
 * The player bar over the video: stop, mute, the HD and super-quality picture, all cameras on one
 * screen and full screen; in landscape also capture and record, which the function bar holds in
 * portrait; while an SD card recording plays, pause and its speed. Above it a seek bar for
 * recordings. Mute, the picture quality and pause show selected while on. At its top the
 * mobile-data tip and the video's bit rate.
 */
public class PlayerControllerView extends FrameLayout implements View.OnClickListener, MobileTipView,
        TrafficPresenter.TrafficView {
    private final SeekBar seekBar;
    private final LinearLayout buttons;
    private PlayerViewListener listener;
    private PlayerController presenter;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private int speed = 1;

    public PlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setId(R.id.player_seek_bar);
        seekBar.setVisibility(GONE);
        bar.addView(seekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttons = new LinearLayout(context);
        bar.addView(buttons, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        FunctionControllerView.addButton(buttons, R.id.player_stop, R.string.player_stop, this);
        FunctionControllerView.addButton(buttons, R.id.player_pause, R.string.player_pause, this).setVisibility(GONE);
        FunctionControllerView.addButton(buttons, R.id.player_speed, R.string.player_speed, this).setVisibility(GONE);
        FunctionControllerView.addButton(buttons, R.id.player_mute, R.string.player_mute, this);
        FunctionControllerView.addButton(buttons, R.id.player_hd, R.string.player_hd, this).setSelected(true);
        FunctionControllerView.addButton(buttons, R.id.player_super_quality, R.string.player_super_quality, this);
        FunctionControllerView.addButton(buttons, R.id.player_multi_screen, R.string.player_multi_screen, this);
        FunctionControllerView.addButton(buttons, R.id.player_capture, R.string.function_capture, this).setVisibility(GONE);
        FunctionControllerView.addButton(buttons, R.id.player_record, R.string.function_record, this).setVisibility(GONE);
        FunctionControllerView.addButton(buttons, R.id.player_full_screen, R.string.player_full_screen, this);
        setSpeedValueView(speed);
        // The mobile-data tip is made now, hidden, so that the page's binding finds it for its taps.
        hideMobileTip();
    }

    public void setListener(PlayerViewListener listener) {
        this.listener = listener;
    }

    /**
     * The live video's player: mute acts on its sound while it plays live.
     */
    public void setPresenter(PlayerController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_mute) {
            v.setSelected(!v.isSelected());
            if (presenter != null && presenter.isLive()) {
                presenter.setAudioEnabled(!v.isSelected());
            }
        } else if (id == R.id.player_pause && presenter != null) {
            if (v.isSelected()) {
                presenter.resumePlay();
            } else {
                presenter.pausePlay();
            }
        } else if (id == R.id.player_speed && presenter != null) {
            presenter.setSpeedLevel(speed == 4 ? 1 : speed * 2);
        } else if (id == R.id.player_hd || id == R.id.player_super_quality) {
            findViewById(R.id.player_hd).setSelected(id == R.id.player_hd);
            findViewById(R.id.player_super_quality).setSelected(id == R.id.player_super_quality);
        }
        if (listener == null) {
            return;
        }
        if (id == R.id.player_stop) {
            listener.onClickStopAction();
        } else if (id == R.id.player_mute) {
            listener.onClickMute();
        } else if (id == R.id.player_hd) {
            listener.onClickHD();
        } else if (id == R.id.player_super_quality) {
            listener.onClickSuperQuality();
        } else if (id == R.id.player_multi_screen) {
            listener.onClickMultiScreen();
        } else if (id == R.id.player_capture) {
            listener.onClickCapture();
        } else if (id == R.id.player_record) {
            listener.onClickRecord();
        } else if (id == R.id.player_full_screen) {
            listener.onClickFullScreen();
        }
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, as the bar is laid out.
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Lays the bar out for the orientation: landscape adds capture and record and marks full screen.
     */
    public void changeOrientation(int orientation) {
        this.orientation = orientation;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        findViewById(R.id.player_capture).setVisibility(landscape ? VISIBLE : GONE);
        findViewById(R.id.player_record).setVisibility(landscape ? VISIBLE : GONE);
        findViewById(R.id.player_full_screen).setSelected(landscape);
    }

    public void setBtnEnable(boolean enabled) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Sound back on and the seek bar at its start, as for a new video.
     */
    public void resetControls() {
        findViewById(R.id.player_mute).setSelected(false);
        if (presenter != null) {
            presenter.setAudioEnabled(true);
        }
        seekBar.setProgress(0);
    }

    /**
     * Pause and speed show while shown, pause selected while paused.
     */
    public void setPlayPauseState(boolean shown, boolean paused) {
        findViewById(R.id.player_pause).setVisibility(shown ? VISIBLE : GONE);
        findViewById(R.id.player_pause).setSelected(paused);
        findViewById(R.id.player_speed).setVisibility(shown ? VISIBLE : GONE);
    }

    public void setSpeedValueView(int speed) {
        this.speed = speed;
        ((TextView) findViewById(R.id.player_speed)).setText(getContext().getString(R.string.player_speed, speed));
    }

    public void showSeekBar(boolean show) {
        seekBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The device woke up: the buttons work again.
     */
    public void onDeviceWakeUp() {
        setBtnEnable(true);
    }

    /**
     * Shows the bar as for a new video.
     */
    public void refreshPlayView() {
        resetControls();
    }

    @Override
    public void showMobileTip() {
        TextView tip = label(R.id.player_mobile_tip, Gravity.START);
        tip.setText(R.string.mobile_data_tip);
        tip.setVisibility(VISIBLE);
    }

    @Override
    public void hideMobileTip() {
        label(R.id.player_mobile_tip, Gravity.START).setVisibility(GONE);
    }

    @Override
    public void refreshTraffic() {
        label(R.id.player_traffic, Gravity.END).setVisibility(VISIBLE);
    }

    /**
     * The video's bit rate; null hides it.
     */
    @Override
    public void showTraffic(String speed) {
        label(R.id.player_traffic, Gravity.END).setText(speed);
        if (speed == null) {
            label(R.id.player_traffic, Gravity.END).setVisibility(GONE);
        }
    }

    /**
     * A label at the bar's top, on the given side, made when first needed.
     */
    private TextView label(int id, int side) {
        TextView label = findViewById(id);
        if (label == null) {
            label = new TextView(getContext());
            label.setId(id);
            label.setTextColor(0xFFFFFFFF);
            label.setBackgroundColor(0x99000000);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | side));
        }
        return label;
    }
}
