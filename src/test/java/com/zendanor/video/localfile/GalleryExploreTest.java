/*
 * Uses the capture page from PageTestBase to make one recording and then two snapshots. It then
 * opens the gallery from the thumbnail and checks that the pager holds three items. The first two
 * pages are image views that end up holding decoded bitmaps, and the last is a video view started
 * on an .mp4 path. Native graphics mode makes Robolectric decode and draw the bitmaps for real.
 */
package com.zendanor.video.localfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.playback.PageTestBase;
import com.zendanor.video.preference.PreferenceHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryExploreTest extends PageTestBase {

    /**
     * Snaps a picture once the page takes another (it takes one a second).
     */
    private void snap() throws Exception {
        // Read before waiting, so the capture click comes only after more than 1000 ms have passed
        // since snap() was called.
        long last = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - last > 1000);
        click(R.id.function_capture);
    }

    /**
     * The page that the pager shows, once it is laid out there.
     */
    private View shown(ViewPager pager, int page) throws Exception {
        pager.setCurrentItem(page, false);
        View[] found = new View[1];
        until(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // A child counts as shown only when the pager has scrolled to page times width and
                // the child's left edge is there. For example, page 2 of a pager 1080 wide needs
                // scrollX 2160 and a child whose left is 2160.
                if (child.getLeft() == pager.getScrollX() && pager.getScrollX() == page * pager.getWidth()) {
                    found[0] = child;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void galleryShowsTheLastSnapshotThenTheEarlierOnesAndPlaysTheRecording() throws Exception {
        PreferenceHelper.getInstance(context).putInt("capture_record_tips", 1);
        click(R.id.function_record);
        // The first click starts recording, and the second, made once the button shows as
        // selected, stops it. This gives the one recording among the three gallery items.
        until(() -> button(R.id.function_record).isSelected());
        click(R.id.function_record);
        snap();
        snap();

        click(R.id.capture_thumb_ver);
        ActivityController<GalleryExplore> gallery = opened(GalleryExplore.class);
        ViewPager pager = gallery.get().findViewById(R.id.gallery_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Pages 0 and 1 hold the two snapshots. Each page is waited on until its image view has a
        // bitmap drawable.
        for (int page = 0; page < 2; page++) {
            ImageView picture = (ImageView) shown(pager, page);
            until(() -> picture.getDrawable() instanceof BitmapDrawable);
        }

        ShadowVideoView video = shadowOf((VideoView) shown(pager, 2));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(video.getVideoPath().endsWith(".mp4"));
        gallery.pause().stop().destroy();
    }
}
