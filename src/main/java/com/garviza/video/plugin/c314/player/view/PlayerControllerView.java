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

/**
 * The player bar over the video: stop, mute, the HD and super-quality picture, all cameras on one
 * screen and full screen; in landscape also capture and record, which the function bar holds in
 * portrait. Above it a seek bar for recordings. Mute and the picture quality show selected while
 * on.
 */
public class PlayerControllerView extends FrameLayout implements View.OnClickListener, MobileTipView {
    private final SeekBar seekBar;
    private final LinearLayout buttons;
    private PlayerViewListener listener;
    private PlayerController presenter;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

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
        FunctionControllerView.addButton(buttons, R.id.player_mute, R.string.player_mute, this);
        FunctionControllerView.addButton(buttons, R.id.player_hd, R.string.player_hd, this).setSelected(true);
        FunctionControllerView.addButton(buttons, R.id.player_super_quality, R.string.player_super_quality, this);
        FunctionControllerView.addButton(buttons, R.id.player_multi_screen, R.string.player_multi_screen, this);
        FunctionControllerView.addButton(buttons, R.id.player_capture, R.string.function_capture, this).setVisibility(GONE);
        FunctionControllerView.addButton(buttons, R.id.player_record, R.string.function_record, this).setVisibility(GONE);
        FunctionControllerView.addButton(buttons, R.id.player_full_screen, R.string.player_full_screen, this);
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
        seekBar.setProgress(0);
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
        mobileTip().setVisibility(VISIBLE);
    }

    @Override
    public void hideMobileTip() {
        mobileTip().setVisibility(GONE);
    }

    /**
     * The tip that the video plays over mobile data, at the bar's top, made when first needed.
     */
    private TextView mobileTip() {
        TextView tip = findViewById(R.id.player_mobile_tip);
        if (tip == null) {
            tip = new TextView(getContext());
            tip.setId(R.id.player_mobile_tip);
            tip.setText(R.string.mobile_data_tip);
            tip.setTextColor(0xFFFFFFFF);
            tip.setBackgroundColor(0x99000000);
            addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        return tip;
    }
}
