package com.garviza.video.plugin.playback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.player.control.PlayerTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host opens the plug-in for its device hw-dev-0001 (camera C314000001): SpecialVideoActivity
 * logs in and shows the live page, whose video runs before each test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class LivePageTestBase extends PlayerTestBase {
    protected ActivityController<SpecialVideoActivity> screen;
    protected SpecialVideoFragment2 page;

    @Before
    public void openPage() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SmarthomeManager2.getInstance(application).openPlugin(application, "hw-dev-0001");
        screen = Robolectric.buildActivity(SpecialVideoActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        until(() -> (page = (SpecialVideoFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_special_video)) != null && button(R.id.function_capture).isEnabled());
    }

    /**
     * The main looper runs first: a ButterKnife click stays debounced until it does.
     */
    @After
    public void closePage() {
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
    }

    protected View button(int id) {
        return screen.get().findViewById(id);
    }

    /**
     * Taps the page's button, which must show and be enabled, as a user's finger needs. The main
     * looper is left as it is: running it would also run the page's animations to their end.
     */
    protected void click(int id) {
        View button = button(id);
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
    }

    /**
     * The colour that the video view shows near its corner.
     */
    protected int shownColor() {
        View video = button(R.id.splayer);
        Bitmap picture = Bitmap.createBitmap(video.getWidth(), video.getHeight(), Bitmap.Config.ARGB_8888);
        video.draw(new Canvas(picture));
        return picture.getPixel(2, 2);
    }
}
