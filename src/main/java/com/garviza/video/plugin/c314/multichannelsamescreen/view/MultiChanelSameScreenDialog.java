/*
 * Builds a dialog with one checkbox per device that DeviceCache gives as compatible with the
 * application's current device id. Each box is labelled by alias or id. Every tick change recounts
 * the ticks and, at four, disables the unticked boxes. The OK text collects the ticked devices by
 * index, dismisses the dialog, and starts MultiChannelSameScreenActivity if at least one was
 * chosen.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.MultiChannelSameScreenActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the cameras for the same-screen page when there are more than it shows: one box per
 * camera that can join the current one, at most four ticked; OK opens the page with them.
 */
public class MultiChanelSameScreenDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final int MAX_DEVICES = 4;
    /**
     * boxes and devices are filled in the same loop, so boxes.get(i) is the box for
     * devices.get(i); onClick relies on this.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<Device> devices;

    public MultiChanelSameScreenDialog(Context context) {
        super(context, R.style.common_dialog_style);
        devices = DeviceCache.getInstance().getCompatibleDevicesListByDeviceId(VelravikApplication.getInstance().deviceId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // setPadding takes pixels, so this padding does not scale with screen density.
        content.setPadding(32, 32, 32, 32);
        TextView title = new TextView(context);
        title.setText(R.string.multi_screen_select);
        content.addView(title);
        for (Device device : devices) {
            CheckBox box = new CheckBox(context);
            // A null alias falls back to the device id.
            box.setText(device.getAlias() != null ? device.getAlias() : device.getDeviceId());
            box.setOnCheckedChangeListener(this);
            boxes.add(box);
            content.addView(box);
        }
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setPadding(24, 24, 24, 24);
        ok.setOnClickListener(this);
        content.addView(ok);
        setContentView(content);
    }

    public static MultiChanelSameScreenDialog create(Context context) {
        return new MultiChanelSameScreenDialog(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Counting every box again on each change keeps the count right however the change came
        // about.
        int checked = 0;
        for (CheckBox box : boxes) {
            checked += box.isChecked() ? 1 : 0;
        }
        for (CheckBox box : boxes) {
            // Ticked boxes stay enabled so they can still be unticked. Example: with four ticked
            // the rest are disabled; unticking one brings the count to 3 and enables them all
            // again.
            box.setEnabled(box.isChecked() || checked < MAX_DEVICES);
        }
    }

    @Override
    public void onClick(View v) {
        List<Device> chosen = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                chosen.add(devices.get(i));
            }
        }
        // Dismissed first; OK with nothing ticked only closes the dialog.
        dismiss();
        if (!chosen.isEmpty()) {
            MultiChannelSameScreenActivity.start(getContext(), chosen);
        }
    }
}
