/*
 * Drives the SD-card record page end to end under Robolectric, with each test opening the plug-in
 * the way the host does and then working the page's own views while until polls for the camera's
 * replies. open fills three fields in order: the activity controller, the live page fragment and
 * the SD page's root view. All the view helpers read those fields, so open or openSdPage has to
 * run first in each test. Expected dates come from daysAgo on the JVM clock, so ruler and picker
 * texts follow the day the test runs. closePage takes the activity down after each test.
 */
package com.garviza.video.plugin.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.VelravikApplication;

import com.app.haique.calender.DatePickerDialog;
import com.garviza.foundation.storage.StorageUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.player.control.PlayerTestBase;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.zendanor.video.playback.mode.VideoMode;
import com.zendanor.video.preference.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SD-card record page under the live page, opened as the host opens the plug-in: its card,
 * its days and the playback of its recordings (camera C314000001, stubs/seed.json) in the live
 * page's player.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordPageTest extends PlayerTestBase {
    /**
     * Built in open; closePage runs its lifecycle down after each test, and it is null if a test
     * never called open.
     */
    private ActivityController<SpecialVideoActivity> screen;
    /**
     * The live page fragment in R.id.fl_special_video; tests read its player mode from here.
     */
    private SpecialVideoFragment2 page;
    /**
     * Root view of the cloud-and-SD fragment in DISK mode; view searches only under it, so
     * record-page ids resolve there and not elsewhere in the activity.
     */
    private View sdPage;

    /**
     * Opens the plug-in for the host's device; its live video runs.
     */
    private void open(String hostId) throws Exception {
        // openPlugin on the host manager starts an activity, and the intent it started is taken
        // from the application shadow, so the screen gets exactly what the host sent.
        Application application = RuntimeEnvironment.getApplication();
        SmarthomeManager2.getInstance(application).openPlugin(application, hostId);
        // setup drives create, start, resume and visible, so the fragments exist before the
        // polling below.
        screen = Robolectric.buildActivity(SpecialVideoActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        // The assignment inside the condition keeps the fragment found on the poll that succeeds,
        // and the enabled capture button marks that live video runs.
        until(() -> (page = (SpecialVideoFragment2) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_special_video)) != null && button(R.id.function_capture).isEnabled());
        // Several cloud-and-SD fragments may exist, and only the one in DISK mode is the SD page;
        // if more than one matched, the last one found would be kept.
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpecialCloudAndSDFragment2 && ((SpecialCloudAndSDFragment2) fragment).videoMode == VideoMode.DISK) {
                sdPage = fragment.getView();
            }
        }
    }

    /**
     * Opens camera C314000001's SD page and waits for its day's recordings.
     */
    private void openSdPage() throws Exception {
        // hw-dev-0001 is the host id that opens camera C314000001. The SD button then switches the
        // page to the card.
        open("hw-dev-0001");
        button(R.id.iv_sd).performClick();
        // The tag list fills once the day's recordings are drawn, so every SD test starts from a
        // page whose list and ruler are ready.
        until(() -> !tags().isEmpty());
    }

    @After
    public void closePage() {
        // Runs pause, stop and destroy in lifecycle order so that no screen outlives its test.
        screen.pause().stop().destroy();
    }

    /**
     * Searches the whole activity, which holds the live page's player controls and the capture and
     * record buttons.
     */
    private View button(int id) {
        return screen.get().findViewById(id);
    }

    /**
     * Searches only the SD page: ruler, tag list, time label and card messages.
     */
    private View view(int id) {
        return sdPage.findViewById(id);
    }

    /**
     * Joins each tag's text with a trailing semicolon. One tag "Recordings (3)" gives "Recordings
     * (3);", and an empty list gives an empty string, which the waits treat as not loaded yet.
     */
    private String tags() {
        StringBuilder text = new StringBuilder();
        ViewGroup list = (ViewGroup) view(R.id.alertMsgTagList);
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return text.toString();
    }

    /**
     * The ruler's label reads as a date and time, e.g. daysAgo(0) + " 00:00:00" before anything
     * plays.
     */
    private String rulerTime() {
        return ((TextView) view(R.id.time)).getText().toString();
    }

    /**
     * Subtracts days on the default-zone calendar. Calendar.add rolls month and year, so 1 day
     * before the first of a month gives the previous month's last day. Locale.US keeps the digits
     * ASCII whatever the JVM locale is.
     */
    private static String daysAgo(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    /**
     * The ruler's date format, e.g. daysAgo(1) is yesterday as yyyy-MM-dd.
     */
    private static String daysAgo(int days) {
        return daysAgo(days, "yyyy-MM-dd");
    }

    /**
     * A tap on the ruler, dx from its middle mark.
     */
    private void tapRuler(float dx) {
        View ruler = view(R.id.scrollview);
        // Middle of the ruler plus dx. On a 400-pixel-wide ruler with dx 20, the tap lands at x
        // 220.
        float x = ruler.getWidth() / 2f + dx;
        // A down and an up at the same x, 50 ms apart with no move between them, make a tap rather
        // than a drag. y stays 10, inside the ruler.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /**
     * Taps into the day's first recording and waits until it plays in the live page's player.
     */
    private void playFirstRecording() throws Exception {
        // 20 pixels right of the middle mark lands in today's first seeded recording.
        tapRuler(20);
        // The first successful PlayRecord of the test, together with the capture button enabled
        // again, marks that the recording plays in the player.
        until(() -> answered("PlayRecord", 0) == 1 && button(R.id.function_capture).isEnabled());
    }

    @Test
    public void sdTabReadsTheCardAndDrawsTheDaysRecordings() throws Exception {
        openSdPage();

        // One successful card status query comes before the list is drawn. Today holds three
        // recordings, and the ruler starts at midnight.
        assertEquals(1, answered("GetSdcStatus", 0));
        assertEquals("Recordings (3);", tags());
        assertEquals(daysAgo(0) + " 00:00:00", rulerTime());
    }

    @Test
    public void cameraWithoutCardSaysSo() throws Exception {
        // hw-dev-0008 is a camera without a card. Its no-card layout carries the message in its
        // first child.
        open("hw-dev-0008");
        button(R.id.iv_sd).performClick();
        until(() -> view(R.id.nosd_rl).isShown());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sd_no_card),
                ((TextView) ((ViewGroup) view(R.id.nosd_rl)).getChildAt(0)).getText().toString());
    }

    @Test
    public void cardThatCannotBeReadIsToldAndItsRetryAsksAgain() throws Exception {
        open("hw-dev-0001");
        // Marking the camera offline before the SD button makes the status query answer 3001, and
        // the page shows its retry layout.
        camera.setState("offline");
        button(R.id.iv_sd).performClick();
        until(() -> view(R.id.sd_retry_rl).isShown());
        assertEquals(1, answered("GetSdcStatus", 3001));

        // Back online, the retry button asks again, and the success makes the list fill and the
        // retry layout hide.
        camera.setState("online");
        view(R.id.sd_retry).performClick();
        until(() -> !tags().isEmpty());
        assertFalse(view(R.id.sd_retry_rl).isShown());
        assertEquals(1, answered("GetSdcStatus", 0));
    }

    /**
     * The picker offers the days that the card holds recordings of (the camera's record periods):
     * today back to three days ago.
     */
    @Test
    public void dayArrowsAndThePickerLoadTheOtherDaysRecordings() throws Exception {
        openSdPage();
        // The left arrow goes back one day: yesterday has two recordings, and the ruler moves to
        // the first one at 20:00:00. The right arrow returns to today's three.
        button(R.id.iv_day_left).performClick();
        until(() -> tags().equals("Recordings (2);"));

        assertEquals(daysAgo(1) + " 20:00:00", rulerTime());
        button(R.id.iv_day_right).performClick();
        until(() -> tags().equals("Recordings (3);"));

        // The day label opens the date picker, which first asks the camera once for its record
        // periods.
        button(R.id.tv_day).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertEquals(1, answered("GetRecordPeriod", 0));
        // The day cells sit two levels below the dialog's content view; this walk depends on that
        // layout.
        ViewGroup days = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        View twoDaysAgo = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            String text = ((TextView) day).getText().toString();
            // Cells are labelled M-d, e.g. "3-7". Four days ago lies outside the record periods
            // and is disabled, while two days ago lies inside them.
            if (text.equals(daysAgo(4, "M-d"))) {
                assertFalse(day.isEnabled());
            } else if (text.equals(daysAgo(2, "M-d"))) {
                twoDaysAgo = day;
            }
        }
        assertTrue(twoDaysAgo.isEnabled());
        // Choosing two days ago loads that day's 35 recordings.
        twoDaysAgo.performClick();
        until(() -> tags().equals("Recordings (35);"));
    }

    @Test
    public void tapOnARecordingPlaysItThereTheRulerFollowsAndADragMovesIt() throws Exception {
        openSdPage();
        playFirstRecording();

        // After the tap the page is in SD-card player mode and shows the return-to-live button.
        assertEquals(PlayerPresenter.PlayerMode.SD_CARD_PLAYER_MODE, page.getPlayerMode());
        assertTrue(button(R.id.tv_return_to_live_fab).isShown());
        String started = rulerTime();
        // The start falls within 00:00 to 00:09 of today, which is what the prefix "00:0" allows.
        assertTrue(started, started.startsWith(daysAgo(0) + " 00:0"));
        // A changed ruler time and a KB/s traffic rate show that the stream advances.
        until(() -> !rulerTime().equals(started) && ((TextView) button(R.id.player_traffic)).getText().toString().endsWith("KB/s"));

        View ruler = view(R.id.scrollview);
        // The drag runs from x 200 to 50 through moves at 170, 140, 110, 80 and 50, timed 30 to
        // 150 ms and then the up at 200. A leftward drag moves the ruler to a later time.
        long down = 0;
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int x = 170; x >= 50; x -= 30) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(down, 200 - x, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, 200, MotionEvent.ACTION_UP, 50, 10, 0));
        // Releasing the drag starts a second PlayRecord at the new position.
        until(() -> answered("PlayRecord", 0) == 2 && button(R.id.function_capture).isEnabled());
        // String comparison gives time order here because the yyyy-MM-dd HH:mm:ss text has a fixed
        // width.
        assertTrue(rulerTime().compareTo(started) > 0);
    }

    @Test
    public void pauseResumeSpeedMuteAndStopActOnTheCamerasStream() throws Exception {
        openSdPage();
        playFirstRecording();
        // A copy-on-write list lets the audio listener add buffers while until reads the size on
        // the test's side.
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (AudioTrack track, byte[] data, AudioFormat format) -> played.add(data);
        // The listener is registered statically on ShadowAudioTrack, so the finally block removes
        // it to keep it out of later tests.
        ShadowAudioTrack.addAudioDataListener(speaker);
        try {
            until(() -> played.size() > 2);
            button(R.id.player_mute).performClick();
            // Mute shows as silence: each poll samples the count, sleeps 300 ms, and passes only
            // if no buffer was written in between.
            until(() -> {
                int before = played.size();
                Thread.sleep(300);
                return played.size() == before;
            });
            button(R.id.player_mute).performClick();
            // After unmuting, more than two new buffers must be written beyond the count taken
            // here.
            int muted = played.size();
            until(() -> played.size() > muted + 2);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(speaker);
        }
        AtomicInteger frames = new AtomicInteger();
        // Counts each video frame the SDK dispatches for camera ID; it is unregistered at the end
        // of the test.
        OnVideoDataCallback counter = (devId, type, data) -> frames.incrementAndGet();
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(ID, counter);

        button(R.id.player_pause).performClick();
        // Pause is confirmed by the button's selected state. Over the next 1.5 s neither the frame
        // count nor the ruler time may change.
        until(() -> button(R.id.player_pause).isSelected());
        int paused = frames.get();
        String pausedAt = rulerTime();
        Thread.sleep(1500);
        until(() -> true);
        assertEquals(paused, frames.get());
        assertEquals(pausedAt, rulerTime());

        button(R.id.player_pause).performClick();
        // Resume clears the selection, and frames flow again past the paused count.
        until(() -> !button(R.id.player_pause).isSelected() && frames.get() > paused);

        button(R.id.player_speed).performClick();
        // One tap sets 2x. PlayRecordCtrl then has three successes, matching the pause, resume and
        // speed taps.
        until(() -> "2x".contentEquals(((TextView) button(R.id.player_speed)).getText()));
        assertEquals(3, answered("PlayRecordCtrl", 0));

        button(R.id.player_stop).performClick();
        // Stop is answered by one StopPlayRecord and disables the stop button.
        until(() -> answered("StopPlayRecord", 0) == 1 && !button(R.id.player_stop).isEnabled());
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(ID, counter);
    }

    /**
     * A snapshot and a recording of the playback are saved; the recording when the recordings end,
     * where the page stops and offers to watch them again.
     */
    @Test
    public void recordingsPlayedToTheirEndStopThePageWhichPlaysThemAgain() throws Exception {
        // The capture_record_tips preference is stored before the page opens, so the page reads it
        // when it starts.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("capture_record_tips", 1);
        openSdPage();
        // Three steps back from today reach three days ago, passing days with 2, 35 and then 1
        // recording; the loop waits for each list before the next tap.
        for (String day : new String[]{"Recordings (2);", "Recordings (35);", "Recordings (1);"}) {
            button(R.id.iv_day_left).performClick();
            until(() -> tags().equals(day));
        }

        // 10 pixels right of the middle lands in that day's single recording.
        tapRuler(10);
        until(() -> answered("PlayRecord", 0) == 1 && button(R.id.function_capture).isEnabled());
        // Snapshot, then record during playback; the record button turns selected.
        button(R.id.function_capture).performClick();
        button(R.id.function_record).performClick();
        assertTrue(button(R.id.function_record).isSelected());
        // The recording ends on its own: StopPlayRecord is answered and stop disables without a
        // tap. The ruler rests at 12:00:04, recording ends, and the end prompt shows.
        until(() -> answered("StopPlayRecord", 0) == 1 && !button(R.id.player_stop).isEnabled());
        assertTrue(rulerTime(), rulerTime().endsWith("12:00:04"));
        assertTrue(view(R.id.watch_end_prompt_open).isShown());
        assertFalse(button(R.id.function_record).isSelected());
        // Files go to the gallery device's folders: exactly one snapshot and one non-empty
        // recording.
        String gallery = VelravikApplication.getInstance().getGalleryDeviceId();
        assertEquals(1, StorageUtil.getSnapshotDir(RuntimeEnvironment.getApplication(), gallery).listFiles().length);
        File[] recordings = StorageUtil.getRecordingDir(RuntimeEnvironment.getApplication(), gallery).listFiles();
        assertTrue(recordings.length == 1 && recordings[0].length() > 0);

        // re_watch plays again, the second PlayRecord, and hides the end prompt.
        view(R.id.re_watch).performClick();
        until(() -> answered("PlayRecord", 0) == 2 && button(R.id.function_capture).isEnabled());
        assertFalse(view(R.id.watch_end_prompt_open).isShown());
    }

    /**
     * While the playback is recorded, back to live asks first; OK saves the recording.
     */
    @Test
    public void backToLivePlaysTheLiveVideoAgain() throws Exception {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("capture_record_tips", 1);
        openSdPage();
        playFirstRecording();
        button(R.id.function_record).performClick();

        // While recording, the return-to-live button shows the break warning, and the player stays
        // in SD mode until the warning is confirmed.
        button(R.id.tv_return_to_live_fab).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.record_break_tip), message.getText().toString());
        assertEquals(PlayerPresenter.PlayerMode.SD_CARD_PLAYER_MODE, page.getPlayerMode());
        // OK stops the playback and starts live video a second time, after the live stream that
        // opened the page. The recording is saved as one file.
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        until(() -> answered("StartVideo", 0) == 2 && answered("StopPlayRecord", 0) == 1
                && button(R.id.function_capture).isEnabled());
        assertEquals(PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE, page.getPlayerMode());
        String gallery = VelravikApplication.getInstance().getGalleryDeviceId();
        assertEquals(1, StorageUtil.getRecordingDir(RuntimeEnvironment.getApplication(), gallery).listFiles().length);
    }
}
