/*
 * Base for the settings tests. Before each test it opens the plug-in for a HiLink id through
 * SmarthomeManager2, builds the live page from the activity that call started, and waits until
 * capture is enabled. Screens started later are built with open and stacked in pages. close and
 * back remove them, and closeScreens destroys what is left, newest first, and then the live page.
 * Every screen is built from the intent its opener actually started, and open asserts its class,
 * so a row that starts the wrong screen fails at once.
 */
package com.garviza.video.plugin.c314.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.playback.SpecialVideoActivity;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.player.control.PlayerTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host opens the plug-in for hw-dev-0001 (camera C314000001); the live page's settings button
 * opens the settings, whose rows open the settings' other screens.
 */
public abstract class SettingPageTestBase extends PlayerTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected ActivityController<SpecialVideoActivity> live;
    protected SettingActivity settings;
    /**
     * Kept in opening order, so the last entry is the screen in front; the live page is held in
     * live, not in this list.
     */
    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    @Before
    public void openLivePage() throws Exception {
        openLivePage("hw-dev-0001");
    }

    protected void openLivePage(String hilinkId) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SmarthomeManager2.getInstance(application).openPlugin(application, hilinkId);
        live = Robolectric.buildActivity(SpecialVideoActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        until(() -> live.get().findViewById(R.id.function_capture) != null && live.get().findViewById(R.id.function_capture).isEnabled());
    }

    @After
    public void closeScreens() {
        // Newest first, so each screen is destroyed before the one beneath it.
        for (int i = pages.size() - 1; i >= 0; i--) {
            close(pages.get(i).get());
        }
        // Skipped when a test has already destroyed the live page.
        if (!live.get().isDestroyed()) {
            live.pause().stop().destroy();
        }
    }

    /**
     * The live page's settings button opens the settings; the rows have loaded or failed.
     */
    protected void openSettings() throws Exception {
        View button = live.get().findViewById(R.id.function_setting);
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
        settings = open(SettingActivity.class, live.get());
        // Only the LED, cloud and volume progress views are waited on before the test reads the
        // rows.
        until(() -> !settings.progressLED.isShown() && !settings.progressCloud.isShown() && !settings.deviceVolumeProgress.isShown());
    }

    /**
     * The screen of this type, which the other screen has just started, opens.
     */
    protected <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that close, back and closeScreens can find and destroy the screen.
        pages.add(page);
        return page.get();
    }

    protected void close(Activity page) {
        // Scans the whole list from the top and drops every entry for this activity; an entry that
        // was already destroyed elsewhere is only removed.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).get() == page) {
                if (!page.isDestroyed()) {
                    pages.get(i).pause().stop().destroy();
                }
                pages.remove(i);
            }
        }
    }

    /**
     * The screen closes and the one under it comes to the front again.
     */
    protected void back(Activity page) {
        close(page);
        // pages must still hold a screen after the close, since the live page is not in this list;
        // back on the only screen would index -1.
        pages.get(pages.size() - 1).pause().resume();
    }

    /**
     * A tap on a row, through ButterKnife's debounced click.
     */
    protected static void click(View row) throws Exception {
        // Forces ButterKnife's static debounce flag back on by reflection before each tap, so a
        // tap that follows another in the same test is not dropped.
        Field debounced = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounced.setAccessible(true);
        debounced.setBoolean(null, true);
        // Only shown views are tapped, which matches what a user could reach on screen.
        assertTrue(row.isShown());
        row.performClick();
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }
}
