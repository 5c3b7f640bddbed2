/*
 * Lays out one SameScreenCell per device id passed in the intent, two to a row, with rows and
 * cells sharing space equally. Each cell follows the activity's lifecycle: it starts on resume,
 * its player stops on pause and it is released on destroy. start turns a Device list into the id
 * list that onCreate reads back.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen cameras' live video at once, up to four, two a row, in the order given; each cell
 * plays while the screen shows.
 */
public class MultiChannelSameScreenActivity extends AppCompatActivity {

    private final List<SameScreenCell> cells = new ArrayList<>();

    public static void start(Context context, List<Device> devices) {
        // Only ids travel in the intent; onCreate looks each one up again in DeviceCache.
        ArrayList<String> deviceIds = new ArrayList<>();
        for (Device device : devices) {
            deviceIds.add(device.getDeviceId());
        }
        context.startActivity(new Intent(context, MultiChannelSameScreenActivity.class).putStringArrayListExtra("deviceIds", deviceIds));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (String deviceId : getIntent().getStringArrayListExtra("deviceIds")) {
            // A new row begins at every even cell count. For three ids, cells 0 and 1 share the
            // first row and cell 2 fills the second alone, taking the whole width as its only
            // weighted child.
            if (cells.size() % 2 == 0) {
                row = new LinearLayout(this);
                // Height 0 with weight 1 splits the grid's height equally between the rows.
                grid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            SameScreenCell cell = new SameScreenCell(this, DeviceCache.getInstance().getDevice(deviceId));
            row.addView(cell.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            cells.add(cell);
        }
        setContentView(grid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cell.start reads the cached online type each time, so a camera known to be asleep or
        // offline gets its text instead of a play attempt.
        for (SameScreenCell cell : cells) {
            cell.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (SameScreenCell cell : cells) {
            cell.player.stopVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (SameScreenCell cell : cells) {
            cell.player.release();
        }
    }
}
