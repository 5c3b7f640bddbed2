package com.garviza.video.plugin.c314.control.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.menu.SettingsListener;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * The function bar under the video: capture, record, talk, pan-tilt, presets, customer service,
 * switching to another camera, the sleep state and the device's settings. A button shows selected
 * while its function is on.
 */
public class FunctionControllerView extends LinearLayout implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private static final int[] LIVE_ONLY = {R.id.function_talk, R.id.function_ptz, R.id.function_psp, R.id.function_switch, R.id.function_sleep};
    private FunctionControlListener listener;
    private boolean captureMode = true;
    private List<Device> switchDevices;

    public FunctionControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addButton(this, R.id.function_capture, R.string.function_capture, this);
        addButton(this, R.id.function_record, R.string.function_record, this);
        addButton(this, R.id.function_talk, R.string.function_talk, this);
        addButton(this, R.id.function_ptz, R.string.function_ptz, this);
        addButton(this, R.id.function_psp, R.string.function_psp, this);
        addButton(this, R.id.function_service, R.string.function_service, this);
        addButton(this, R.id.function_switch, R.string.function_switch, this);
        addButton(this, R.id.function_sleep, R.string.function_sleep, this);
        addButton(this, R.id.function_setting, R.string.function_setting, this);
    }

    /**
     * Adds a worded button of the bars' look, sharing the bar's width with the others.
     */
    public static TextView addButton(LinearLayout bar, int id, int text, View.OnClickListener listener) {
        TextView button = new TextView(bar.getContext());
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.control_button_bg);
        button.setPadding(4, 16, 4, 16);
        button.setOnClickListener(listener);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(2, 2, 2, 2);
        bar.addView(button, params);
        return button;
    }

    public void setListener(FunctionControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.function_capture) {
            captureMode = true;
            listener.onClickFunctionCapture();
        } else if (id == R.id.function_record) {
            captureMode = false;
            listener.onClickFunctionRecord();
        } else if (id == R.id.function_ptz) {
            listener.onClickPtz();
        } else if (id == R.id.function_psp) {
            listener.togglePsp();
        } else if (id == R.id.function_service) {
            listener.onClickCustomerService();
        } else if (id == R.id.function_switch) {
            showSwitchDevices(v);
        } else if (id == R.id.function_setting && listener instanceof SettingsListener) {
            ((SettingsListener) listener).openSetting(VelravikApplication.getInstance().deviceId);
        }
    }

    /**
     * The cameras that can take the current one's place, to pick from.
     */
    private void showSwitchDevices(View anchor) {
        switchDevices = DeviceCache.getInstance().getCompatibleDevicesListByDeviceId(VelravikApplication.getInstance().deviceId);
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < switchDevices.size(); i++) {
            Device device = switchDevices.get(i);
            menu.getMenu().add(Menu.NONE, i, i, device.getAlias() != null ? device.getAlias() : device.getDeviceId());
        }
        menu.setOnMenuItemClickListener(this);
        setSwitchSelected(true);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        listener.switchDevice(switchDevices.get(item.getItemId()).getDeviceId());
        return true;
    }

    /**
     * True when the last shot taken from this bar was a picture, false when it was a recording.
     */
    public boolean isCaptureMode() {
        return captureMode;
    }

    /**
     * 1 for live video, with every button; 0 for recordings, which have no talk, pan-tilt, presets,
     * camera switch or sleep.
     */
    public void setMode(int mode) {
        for (int id : LIVE_ONLY) {
            findViewById(id).setVisibility(mode == 1 ? VISIBLE : GONE);
        }
    }

    /**
     * The settings and sleep buttons stay enabled: an asleep camera is woken there.
     */
    public void setBtnEnable(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            int id = getChildAt(i).getId();
            getChildAt(i).setEnabled(enabled || id == R.id.function_setting || id == R.id.function_sleep);
        }
    }

    /**
     * The buttons work only while the device is online.
     */
    public void setBtnEnable(PlayerPresenter.DeviceStatus status) {
        setBtnEnable(status == PlayerPresenter.DeviceStatus.ONLINE);
    }

    public void setDeviceStatus(PlayerPresenter.DeviceStatus status) {
        setSleepSelected(status == PlayerPresenter.DeviceStatus.SLEEP);
    }

    /**
     * The talk button shows selected from the talk's start until it stops.
     */
    public void setTalkingState(PlayState state) {
        findViewById(R.id.function_talk).setSelected(state == PlayState.STARTING || state == PlayState.STARTED
                || state == PlayState.RUNNING);
    }

    public void setRecordSelected(boolean selected) {
        findViewById(R.id.function_record).setSelected(selected);
    }

    public void setSleepSelected(boolean selected) {
        findViewById(R.id.function_sleep).setSelected(selected);
    }

    public void setPtzSelected(boolean selected) {
        findViewById(R.id.function_ptz).setSelected(selected);
    }

    public void setPspSelected(boolean selected) {
        findViewById(R.id.function_psp).setSelected(selected);
    }

    public void setSwitchSelected(boolean selected) {
        findViewById(R.id.function_switch).setSelected(selected);
    }
}
