package com.garviza.video.plugin.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.player.control.PlayerTestBase;
import com.zendanor.video.preference.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The host opens the plug-in for its device hw-dev-0001 (camera C314000001): SpecialVideoActivity
 * logs in and shows the live page, whose video runs before each test.
 */
public abstract class PageTestBase extends PlayerTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected ActivityController<SpecialVideoActivity> screen;
    protected SpecialVideoFragment2 page;

    @Before
    public void openPage() throws Exception {
        // The page's settings are this test's: none kept from an earlier test's application.
        Field preferences = PreferenceHelper.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Application application = RuntimeEnvironment.getApplication();
        SmarthomeManager2.getInstance(application).openPlugin(application, "hw-dev-0001");
        screen = Robolectric.buildActivity(SpecialVideoActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        until(() -> (page = (SpecialVideoFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_special_video)) != null && button(R.id.function_capture).isEnabled());
    }

    @After
    public void closePage() {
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
     * Shows the screen that the page has just started.
     */
    protected <T extends Activity> ActivityController<T> opened(Class<T> type) {
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
