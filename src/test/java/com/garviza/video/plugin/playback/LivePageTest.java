/*
 * Checks the live page button by button against the camera, host and server set up by
 * PageTestBase. Each check reads a concrete outcome: the colour drawn in the video view, the
 * counts from answered, files in the app's storage, dialogs, toasts and started intents. Native
 * graphics mode is on so shownColor can draw the player view into a bitmap and read a pixel. Tests
 * change camera state (offline, asleep, unauthorised), the network or the host, then poll with
 * until because the page reacts later. Some idle the main looper past SPlayer.FRAME_TIMEOUT_MS to
 * set off the player's frame timeout. Robolectric state that persists, such as the audio source,
 * audio listeners, overlay permission and host shares, is put back in finally blocks or at the end
 * of the test.
 */
package com.garviza.video.plugin.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.storage.StorageUtil;
import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.MultiChannelSameScreenActivity;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;
import com.google.gson.JsonObject;
import com.huawei.smarthome.external.devicecontrol.HostData;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.player.SPlayer;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.preference.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.platform.PlatformData;

/**
 * The live page's video, pictures, recordings, talk and sound, each from its button.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePageTest extends PageTestBase {

    /**
     * The colour that the video view shows near its corner.
     */
    private int shownColor() {
        return shownColor(button(R.id.splayer));
    }

    /**
     * Draws the view into a bitmap of the same size and reads pixel (2, 2) near the top-left
     * corner. The view must have been laid out, because createBitmap rejects a zero width or
     * height.
     */
    private int shownColor(View video) {
        Bitmap picture = Bitmap.createBitmap(video.getWidth(), video.getHeight(), Bitmap.Config.ARGB_8888);
        video.draw(new Canvas(picture));
        return picture.getPixel(2, 2);
    }

    /**
     * Requires exactly one file. listFiles returns null for a missing directory, so that case
     * fails with a NullPointerException rather than the count assertion.
     */
    private File onlyFile(File dir) {
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /**
     * Snapshot and recording folders are keyed by the application's gallery device id.
     */
    private String galleryId() {
        return VelravikApplication.getInstance().getGalleryDeviceId();
    }

    @Test
    public void liveVideoShowsTheCameraStopsFromItsButtonAndATapPlaysItAgain() throws Exception {
        // Opening the page draws the camera's frame colour and makes one StartVideo call answered
        // with 0.
        assertEquals(0xFF3366CC, shownColor());
        assertEquals(1, answered("StartVideo", 0));

        // Stop closes the connection and disables both capture and stop. A tap on the video starts
        // it again, which is the second StartVideo.
        click(R.id.player_stop);
        until(() -> answered("CloseConn", 0) == 1 && !button(R.id.function_capture).isEnabled());
        assertFalse(button(R.id.function_capture).isEnabled());
        assertFalse(button(R.id.player_stop).isEnabled());

        click(R.id.splayer);
        until(() -> button(R.id.function_capture).isEnabled());
        assertEquals(2, answered("StartVideo", 0));
    }

    @Test
    public void videoWhoseFramesStopIsAskedForAgainAndLogged() throws Exception {
        // Closing the VIDEO connection from the camera side stops frames. Idling for the frame
        // timeout lets the player notice and ask again, so StartVideo is answered twice and the
        // device log gets the text checked below.
        camera.answer("VIDEO", "CloseConn", new JsonObject());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SPlayer.FRAME_TIMEOUT_MS));
        until(() -> answered("StartVideo", 0) == 2 && button(R.id.function_capture).isEnabled());

        assertEquals(0xFF3366CC, shownColor());
        assertTrue(AnalyticsLogCache.getInstance().getDeviceLogQueue().toString().contains("进行重试"));
    }

    @Test
    public void lostCameraDisablesThePageAndIsReportedWithItsLog() throws Exception {
        // Going offline disables capture, stop and the rocker. After the frame timeout the failure
        // reaches the server's analytics: -30001 appears in its events, and StartVideo has five
        // answers with 3001.
        camera.setState("offline");
        until(() -> !button(R.id.function_capture).isEnabled() && !button(R.id.player_stop).isEnabled());
        assertFalse(button(R.id.pane_rocker).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SPlayer.FRAME_TIMEOUT_MS));
        until(() -> !server.analytics.files.isEmpty());
        assertTrue(server.analytics.events.toString().contains("-30001"));
        assertEquals(5, answered("StartVideo", 3001));

        // A start that fails offers to try again, which asks the camera again.
        click(R.id.splayer);
        // The count is read before OK, so the wait can only end on a new start attempt.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        int asked = answered("StartVideo", 3001);
        confirm(R.string.live_play_fail);
        until(() -> answered("StartVideo", 3001) > asked);
    }

    @Test
    public void deviceThatThePlatformFindsOfflineWhenThePageSyncsIsToldAndCannotTurn() throws Exception {
        // The platform reports the device offline and syncAppendData is called directly. The page
        // then shows first_offline_tip and disables the rocker while the camera itself stays up.
        PlatformData.setOnline(server, ID, 0);
        page.syncAppendData();
        until(() -> context.getString(R.string.first_offline_tip).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(button(R.id.pane_rocker).isEnabled());
    }

    @Test
    public void rockerTurnsTheCameraAStep() throws Exception {
        click(R.id.function_ptz);
        View rocker = button(R.id.pane_rocker);
        // The rocker must be shown and laid out before the touch, which lands on its right edge at
        // mid-height. That turns the camera one step, raising angle_x by 5.
        until(() -> rocker.isShown() && rocker.getWidth() > 0);
        int x = camera.answer("VIDEO", "GetDevDirection", new JsonObject()).get("angle_x").getAsInt();
        rocker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rocker.getWidth() - 1, rocker.getHeight() / 2f, 0));
        until(() -> answered("SetDevDirection", 0) == 1);

        assertEquals(x + 5, camera.answer("VIDEO", "GetDevDirection", new JsonObject()).get("angle_x").getAsInt());
    }

    @Test
    public void asleepCameraShowsSleepAndItsWakingPlaysAgain() throws Exception {
        // The page's preset pane asks the camera for a preset's picture, which would wake it.
        until(() -> answered("GetPspImage", 0) > 0);
        // Sleep selects the sleep button and disables capture and the rocker. Waking brings a
        // second StartVideo.
        camera.setState("asleep");
        until(() -> button(R.id.function_sleep).isSelected());
        assertFalse(button(R.id.function_capture).isEnabled());
        assertFalse(button(R.id.pane_rocker).isEnabled());

        camera.setState("online");
        until(() -> !button(R.id.function_sleep).isSelected() && button(R.id.function_capture).isEnabled());
        assertEquals(2, answered("StartVideo", 0));
    }

    @Test
    public void sleepButtonPutsTheCameraToSleepAndWakesIt() throws Exception {
        // The page's preset pane asks the camera for a preset's picture, which would wake it.
        until(() -> answered("GetPspImage", 0) > 0);
        // The button writes the camera's sleep setting, 1 and then 0, read back through setting.
        // Waking restarts the video.
        click(R.id.function_sleep);
        until(() -> button(R.id.function_sleep).isSelected() && !button(R.id.function_capture).isEnabled());
        assertEquals(1, setting("sleep"));

        click(R.id.function_sleep);
        until(() -> !button(R.id.function_sleep).isSelected() && button(R.id.function_capture).isEnabled());
        assertEquals(0, setting("sleep"));
        assertEquals(2, answered("StartVideo", 0));
    }

    /**
     * Reads one named value from the camera's JSON device settings, such as "sleep" or
     * "cruise_start".
     */
    private int setting(String name) {
        JsonObject request = new JsonObject();
        request.addProperty("name", name);
        return camera.answer("JSON", "GetDevSetting", request).get("value").getAsInt();
    }

    @Test
    public void firstLaunchGuideGoesFromPanTiltToTheTimeRulerAndTheFloatingWindow() {
        // The guide runs in order: the pan-tilt intro leads to the time ruler intro. Once the
        // looper has run, the floating window intro follows.
        click(R.id.intro_ptz_intro_view);
        click(R.id.intro_time_ruler_intro_view);
        assertFalse(button(R.id.intro_time_ruler_intro_view).isShown());
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.intro_pip_window_frame);
        assertFalse(button(R.id.intro_pip_window_frame).isShown());
    }

    @Test
    public void whileRecordingMultiScreenAndStopAskFirstAndGoOnWhenConfirmed() throws Exception {
        // capture_record_tips is set to 1 so the record tap starts recording at once, as
        // recordingIsSavedShownAndPlaysFromItsThumbnail checks.
        PreferenceHelper.getInstance(context).putInt("capture_record_tips", 1);
        click(R.id.function_record);
        // While recording, multi screen asks with record_break_tip first and starts nothing until
        // OK. Stop does the same, with no CloseConn until OK, after which recording ends and its
        // one file stays.
        click(R.id.player_multi_screen);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        confirm(R.string.record_break_tip);
        assertEquals(MultiChannelSameScreenActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        click(R.id.player_stop);
        assertEquals(0, answered("CloseConn", 0));
        confirm(R.string.record_break_tip);
        until(() -> answered("CloseConn", 0) == 1 && !button(R.id.function_record).isSelected());
        assertEquals(1, StorageUtil.getRecordingDir(context, galleryId()).listFiles().length);
    }

    /**
     * The dialog shown says the message; its OK is tapped.
     */
    private void confirm(int message) {
        // Fails if the latest dialog's message differs, so the wrong dialog is never the one
        // confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(message), ((TextView) dialog.findViewById(R.id.velravik_info_dialog_message)).getText().toString());
        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
    }

    @Test
    public void cameraOnTimedCruiseIsToldWhenThePanTiltOpensAndTheCruiseScreenSetsItsHours() throws Exception {
        // The same request object is reused, and addProperty replaces an existing key, so the
        // second call sets cruise_start to 6.
        JsonObject request = new JsonObject();
        request.addProperty("name", "cruise");
        request.addProperty("value", 1);
        camera.answer("JSON", "SetDevSetting", request);
        request.addProperty("name", "cruise_start");
        request.addProperty("value", 6);
        camera.answer("JSON", "SetDevSetting", request);
        // Opening pan-tilt with the cruise on shows cruise_tip, and its OK opens
        // TimingCruiseActivity. That screen loads from the camera: switch on, start at 6 and end
        // at 23.
        click(R.id.function_ptz);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm(R.string.cruise_tip);

        TimingCruiseActivity cruise = opened(TimingCruiseActivity.class).get();
        WheelView start = cruise.findViewById(R.id.cruise_start_wheel);
        WheelView end = cruise.findViewById(R.id.cruise_end_wheel);
        until(() -> ((Switch) cruise.findViewById(R.id.cruise_switch)).isChecked() && start.getSeletedIndex() == 6);
        assertEquals(23, end.getSeletedIndex());
        // 08 on the start wheel and 18 on the end wheel, whose rows start at 01.
        ((ViewGroup) start.getChildAt(0)).getChildAt(8 + WheelView.OFFSET).performClick();
        ((ViewGroup) end.getChildAt(0)).getChildAt(17 + WheelView.OFFSET).performClick();
        // OK writes the chosen hours and finishes the screen. The camera then holds cruise 1,
        // start 8 and end 18.
        cruise.findViewById(R.id.cruise_ok).performClick();
        until(cruise::isFinishing);
        assertEquals(1, setting("cruise"));
        assertEquals(8, setting("cruise_start"));
        assertEquals(18, setting("cruise_end"));
    }

    @Test
    public void snapshotAfterTheTipsIsSavedShownAndOpensTheGallery() throws Exception {
        // The first capture only shows the tips dialog, and after OK no folder for this gallery id
        // exists yet. The second tap saves one non-empty picture and shows its thumbnail, which
        // opens GalleryExplore.
        click(R.id.function_capture);
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertFalse(new File(StorageUtil.getRootDir(context), galleryId()).exists());

        click(R.id.function_capture);
        File snapshot = onlyFile(StorageUtil.getSnapshotDir(context, galleryId()));
        assertTrue(snapshot.length() > 0);
        assertTrue(button(R.id.capture_thumb_rl_ver).isShown());

        click(R.id.capture_thumb_ver);
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(GalleryExplore.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void recordingIsSavedShownAndPlaysFromItsThumbnail() throws Exception {
        PreferenceHelper.getInstance(context).putInt("capture_record_tips", 1);
        click(R.id.function_record);
        assertTrue(button(R.id.function_record).isSelected());
        // The camera's tone, 440 Hz sampled at 8 kHz, is recorded with the pictures.
        byte[] tone = new byte[16];
        // Builds eight 16-bit samples, low byte first. For example, i = 1 gives 8000 × sin(0.3456)
        // ≈ 2709, which is 0x0A95, stored as bytes 0x95 and then 0x0A.
        for (int i = 0; i < 8; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000));
            tone[2 * i] = (byte) sample;
            tone[2 * i + 1] = (byte) (sample >> 8);
        }
        // The file is read as ISO-8859-1, which maps each byte to one char, so contains can find
        // the tone's 16 bytes. The wait ends once the camera's audio is in the file.
        until(() -> {
            File[] files = StorageUtil.getRecordingDir(context, galleryId()).listFiles();
            return files != null && files.length == 1 && new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1)
                    .contains(new String(tone, StandardCharsets.ISO_8859_1));
        });
        click(R.id.function_record);
        assertFalse(button(R.id.function_record).isSelected());

        File recording = onlyFile(StorageUtil.getRecordingDir(context, galleryId()));
        assertTrue(recording.length() > 0);
        assertTrue(button(R.id.capture_thumb_rl_ver).isShown());
        click(R.id.capture_thumb_ver);
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        // The player reads the recording through a content URI that it is let read.
        assertEquals("content", opened.getData().getScheme());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content URI must resolve to the recording's own name and size.
        try (Cursor played = context.getContentResolver().query(opened.getData(), null, null, null, null)) {
            assertTrue(played.moveToFirst());
            assertEquals(recording.getName(), played.getString(played.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(recording.length(), played.getLong(played.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("video/mp4", opened.getType());
    }

    @Test
    public void superQualityAndHdSetTheCameraPicture() throws Exception {
        // Each quality button sends one SetVideo and stores its choice in VIDEO_CONFIG under the
        // device id: 1 for super quality, 0 for HD. Each read uses a default that differs from the
        // expected value, so a missing entry cannot pass.
        click(R.id.player_super_quality);
        until(() -> answered("SetVideo", 0) == 1);
        assertTrue(button(R.id.player_super_quality).isSelected());
        assertFalse(button(R.id.player_hd).isSelected());
        until(() -> context.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(ID, 0) == 1);

        click(R.id.player_hd);
        until(() -> answered("SetVideo", 0) == 2);
        until(() -> context.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(ID, 1) == 0);
        assertEquals(0, context.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(ID, 1));
    }

    @Test
    public void fullScreenTurnsTheScreenAndTheVideoFillsIt() {
        // Full screen only requests landscape, so the test sends the landscape configuration
        // change itself. After it, the video fills the height, the landscape capture button shows
        // and full screen is selected.
        click(R.id.player_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(landscape);

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, button(R.id.splayer).getLayoutParams().height);
        assertTrue(button(R.id.player_capture).isShown());
        assertTrue(button(R.id.player_full_screen).isSelected());
    }

    @Test
    public void talkAsksForTheMicrophoneThenSendsItToTheCameraUntilStopped() throws Exception {
        // The first talk tap only shows the talk tip, which intro_pip_window_frame dismisses. The
        // looper then runs before the second tap.
        click(R.id.function_talk);
        assertTrue(button(R.id.intro_talk_tip).isShown());
        click(R.id.intro_pip_window_frame);
        assertFalse(button(R.id.intro_talk_tip).isShown());
        shadowOf(Looper.getMainLooper()).idle();

        // The microphone source set here is cleared in finally, so later tests do not read from
        // it.
        speakIntoTheMicrophone();
        try {
            click(R.id.function_talk);
            assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions[0]);
            // Granting in the shadow does not call back, so the page's onRequestPermissionsResult
            // is called directly with code 321.
            shadowOf(screen.get()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            page.onRequestPermissionsResult(321, new String[]{Manifest.permission.RECORD_AUDIO},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // More than two SendMediaData answers show that audio is flowing. Stopping gives one
            // StopTalkBack, and only one StartTalkBack was made.
            until(() -> answered("SendMediaData", 0) > 2);
            assertTrue(button(R.id.function_talk).isSelected());

            click(R.id.function_talk);
            until(() -> answered("StopTalkBack", 0) == 1 && !button(R.id.function_talk).isSelected());
        } finally {
            ShadowAudioRecord.clearSource();
        }
        assertEquals(1, answered("StartTalkBack", 0));
    }

    @Test
    public void muteSilencesTheCameraUntilTappedAgain() throws Exception {
        // Collects every buffer the app's AudioTrack writes. The list is copy-on-write because it
        // may be written from another thread while the test reads it.
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (AudioTrack track, byte[] data, AudioFormat format) -> played.add(data);
        ShadowAudioTrack.addAudioDataListener(speaker);
        try {
            until(() -> played.size() > 2);
            click(R.id.player_mute);
            assertTrue(button(R.id.player_mute).isSelected());
            // Silent: nothing more is played for a third of a second.
            until(() -> {
                int before = played.size();
                Thread.sleep(300);
                return played.size() == before;
            });

            click(R.id.player_mute);
            until(() -> played.size() > 2);
            assertFalse(button(R.id.player_mute).isSelected());
        } finally {
            // The listener is static Robolectric state, so it is removed even when an assertion
            // fails.
            ShadowAudioTrack.removeAudioDataListener(speaker);
        }
    }

    @Test
    public void mobileDataTipShowsOverTheVideoWhileOnMobileData() throws Exception {
        View tip = button(R.id.player_mobile_tip);
        // connect changes the reported network: the tip shows on LTE and is gone on Wi-Fi.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertTrue(tip.isShown());
        connect(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(View.GONE, tip.getVisibility());

        // On mobile data again, a tap on the tip hides it.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertTrue(tip.isShown());
        click(R.id.player_mobile_tip);
        assertEquals(View.GONE, tip.getVisibility());

        // A video started on mobile data shows the tip for three seconds.
        click(R.id.player_stop);
        until(() -> answered("CloseConn", 0) == 1);
        // The tip is hidden by hand so the check after the tap sees only what the new start shows.
        // The three-second idle then hides it again.
        tip.setVisibility(View.GONE);
        click(R.id.splayer);
        assertTrue(tip.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, tip.getVisibility());

        // A camera marked to play on mobile data plays without the tip.
        CellularAutoPlayFileUtil.setAutoPlayState(context, ID, true);
        // Playback must be running again before stop, so the stop yields the second CloseConn.
        until(() -> button(R.id.player_stop).isEnabled());
        click(R.id.player_stop);
        until(() -> answered("CloseConn", 0) == 2);
        click(R.id.splayer);
        assertEquals(View.GONE, tip.getVisibility());
        until(() -> button(R.id.function_capture).isEnabled());
    }

    @Test
    public void openingThePageAndItsVideoIsLoggedAndTheWatchReported() throws Exception {
        // The startup logs must hold both fragments' onCreateView lines, and the device log must
        // hold the device id. The server receives one watch report naming that id.
        String startup = AnalyticsLogCache.getInstance().getStartupLogs().toString();
        assertTrue(startup.contains("SpecialVideoFragment  onCreateView"));
        assertTrue(startup.contains("BaseVideoFragment  onCreateView"));
        assertTrue(AnalyticsLogCache.getInstance().getDeviceLogQueue().toString().contains(ID));
        until(() -> server.watches.size() == 1);
        assertEquals(ID, server.watches.get(0).get("device_id").getAsString());
    }

    @Test
    public void leavingWhileTheVideoPlaysAsksToLetTheFloatingWindowShow() {
        // Pausing while playing, with no overlay permission, shows
        // smarthome_pip_permission_request. Its OK opens the system overlay settings.
        screen.pause();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.smarthome_pip_permission_request),
                ((TextView) dialog.findViewById(R.id.velravik_info_dialog_message)).getText().toString());
        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen.get()).getNextStartedActivity().getAction());
        screen.resume();
    }

    @Test
    public void leavingWithTheFloatingWindowAllowedPlaysTheVideoThereUntilItsTapBringsThePageBack() throws Exception {
        // With overlays allowed, pausing moves the same video view into a FloatView added to the
        // window manager.
        ShadowSettings.setCanDrawOverlays(true);
        String deviceId = VelravikApplication.getInstance().deviceId;
        View video = button(R.id.splayer);
        screen.pause();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        View floating = (View) video.getParent();
        assertTrue(floating instanceof FloatView && windows.getViews().contains(floating));
        // Its close button puts the video back in the page, which comes back when opened again.
        ((ViewGroup) floating).getChildAt(1).performClick();
        assertFalse(windows.getViews().contains(floating));
        assertEquals(video, button(R.id.splayer));
        screen.resume().pause();
        floating = (View) video.getParent();
        assertTrue(windows.getViews().contains(floating));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0xFF3366CC, shownColor(video));

        // A tap on the window removes it and starts SpecialVideoActivity. That intent brings back
        // the page with the same device id and video view, and the stream is never restarted: one
        // StartVideo and no CloseConn.
        floating.performClick();
        assertFalse(windows.getViews().contains(floating));
        Intent back = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(SpecialVideoActivity.class.getName(), back.getComponent().getClassName());
        ShadowSettings.setCanDrawOverlays(false);
        screen.newIntent(back).resume();
        assertEquals(deviceId, VelravikApplication.getInstance().deviceId);
        assertEquals(video, button(R.id.splayer));
        until(() -> button(R.id.function_capture).isEnabled());
        assertEquals(1, answered("StartVideo", 0));
        assertEquals(0, answered("CloseConn", 0));
    }

    @Test
    public void credentialsThatTheCameraRefusesLogTheUserOut() throws Exception {
        assertTrue(UserCache.getCache().getUser().isLogin());
        // With credentials refused, the next camera call, from the HD tap, leads to
        // force_logout_tip. The wait checks for null because no dialog may exist yet.
        camera.setAuthorised(false);
        click(R.id.player_hd);
        until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(R.id.velravik_info_dialog_message);
            return message != null && context.getString(R.string.force_logout_tip).equals(message.getText().toString());
        });

        // OK on that dialog finishes the page and logs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertTrue(screen.get().isFinishing());
        assertFalse(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void multiScreenOffersTheAccountsCamerasAndOpensTheChosenOnes() throws Exception {
        // Two more cameras are shared with the account, and the host opens the plug-in again.
        SmarthomeManager2 host = SmarthomeManager2.getInstance(context);
        try {
            // Devices hw-dev-0002 and hw-dev-0003 are shared to u1001 on the host, and C314000002
            // and C314000003 on the server.
            for (String id : new String[]{"2", "3"}) {
                HostData.share(host, "hw-dev-000" + id, "u1001", true);
                PlatformData.device(server, "C31400000" + id).getAsJsonObject("shares").addProperty("u1001", "ok");
            }
            // The host reopens the plug-in, which delivers a new intent to the screen. After it,
            // the compatible device list for ID holds 6 devices.
            host.openPlugin(context, "hw-dev-0001");
            screen.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            until(() -> DeviceCache.getInstance().getCompatibleDevicesListByDeviceId(ID).size() == 6 && button(R.id.player_multi_screen).isEnabled());
        } finally {
            // The shares are undone even on failure, because the host comes from getInstance and
            // stays around for later tests.
            HostData.share(host, "hw-dev-0002", "u1001", false);
            HostData.share(host, "hw-dev-0003", "u1001", false);
        }

        click(R.id.player_multi_screen);
        // The chooser holds 6 + 2 children. Children 1 and 2 are ticked as camera boxes, and child
        // 6 + 1 is the one tapped to open the chosen cameras, so the intent carries two device
        // ids.
        ViewGroup chooser = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6 + 2, chooser.getChildCount());
        ((CheckBox) chooser.getChildAt(1)).setChecked(true);
        ((CheckBox) chooser.getChildAt(2)).setChecked(true);
        chooser.getChildAt(6 + 1).performClick();
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MultiChannelSameScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getStringArrayListExtra("deviceIds").size());
    }
}
