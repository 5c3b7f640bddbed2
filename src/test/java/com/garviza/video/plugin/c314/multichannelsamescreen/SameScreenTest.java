/*
 * Opens the multi-screen page from the playback page and checks its grid of camera cells: which of
 * the account's devices it lists, that live video reaches the cells, and the state text each cell
 * shows. cell maps a device's position in the intent's deviceIds list onto the grid. shownColor
 * renders a cell's video view into a bitmap and samples one pixel. word reads the cell's state
 * label. NATIVE graphics mode makes Robolectric really paint when draw is called, so the sampled
 * pixel reflects the video.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.playback.PageTestBase;
import com.velravik.stub.camera.Cameras;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.platform.PlatformData;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SameScreenTest extends PageTestBase {
    private ActivityController<MultiChannelSameScreenActivity> multi;
    private List<String> shown;

    private ViewGroup cell(String deviceId) {
        int at = shown.indexOf(deviceId);
        ViewGroup grid = (ViewGroup) ((ViewGroup) multi.get().findViewById(android.R.id.content)).getChildAt(0);
        // The grid has two cells per row: position 3 is row 1, column 1, and position 0 is row 0,
        // column 0.
        return (ViewGroup) ((ViewGroup) grid.getChildAt(at / 2)).getChildAt(at % 2);
    }

    /**
     * The colour that the cell's video shows at its left edge, above the picture's horizon.
     */
    private int shownColor(String deviceId) {
        View video = cell(deviceId).getChildAt(0);
        Bitmap picture = Bitmap.createBitmap(video.getWidth(), video.getHeight(), Bitmap.Config.ARGB_8888);
        video.draw(new Canvas(picture));
        // Samples two pixels in from the left, one eighth of the width above the vertical middle;
        // for a 320 by 180 view that is (2, 50).
        return picture.getPixel(2, video.getHeight() / 2 - video.getWidth() / 8);
    }

    private String word(String deviceId) {
        TextView state = (TextView) cell(deviceId).getChildAt(1);
        // A hidden label counts as no text, so "" means the cell shows no state.
        return state.isShown() ? state.getText().toString() : "";
    }

    @Test
    public void multiScreenPlaysTheAccountsCamerasAndSaysWhichIsAsleepOrOffline() throws Exception {
        // The host's devices of the account: its cameras C314000001, C314000005 (offline) and
        // C314000008, and C314000004, shared with it.
        click(R.id.player_multi_screen);
        multi = opened(MultiChannelSameScreenActivity.class);
        shown = multi.getIntent().getStringArrayListExtra("deviceIds");
        // The device the page was opened from is listed first; the rest are compared as a set, so
        // their order is free.
        assertEquals(ID, shown.get(0));
        assertEquals(new HashSet<>(Arrays.asList(ID, "C314000004", "C314000005", "C314000008")), new HashSet<>(shown));
        try {
            until(() -> shownColor(ID) == 0xFF3366CC && shownColor("C314000004") == 0xFF3366CC);
            assertEquals("", word("C314000004"));
            assertEquals(context.getString(R.string.device_offline), word("C314000005"));

            // Changes C314000004's entry on the platform and then puts the camera itself to sleep;
            // the cell's label must follow within until.
            PlatformData.setOnline(server, "C314000004", 3);
            Cameras.get("C314000004").setState("asleep");
            until(() -> word("C314000004").equals(context.getString(R.string.device_asleep)));
            assertEquals("", word(ID));
        } finally {
            // Runs in finally, so a failing assertion does not leave the camera asleep for later
            // tests.
            Cameras.get("C314000004").setState("online");
            multi.pause().stop().destroy();
        }
    }
}
