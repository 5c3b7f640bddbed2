/*
 * Exercises the cloud records fragment under the live page and the SD fragment's message pictures,
 * with server data set through PlatformData. The helpers find the SpecialCloudAndSDFragment2 for a
 * VideoMode among the screen's fragments. They then read its rows, event axis and ruler text, so
 * every check goes through the views the page draws. openCloud marks cloud storage as opened, adds
 * two records and two messages at today's times, and pauses and resumes the screen so it loads
 * them. Most tests start from that state. Actions tap rows, events, filters and dialogs, then poll
 * with until for the page, toasts or server state.
 */
package com.garviza.video.plugin.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.garviza.video.plugin.c314.message.AddExistUserActivity;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.dialog.FaceNameDialog;
import com.zendanor.video.playback.mode.VideoMode;
import com.zendanor.video.presenter.cloudsd.CloudAndSdPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.platform.PlatformData;

/**
 * The cloud record page under the live page, opened as the host opens the plug-in (camera
 * C314000001, its cloud recordings and messages of stubs/seed.json), and its SD page's message
 * pictures.
 */
@Config(qualifiers = "h1200dp")
public class CloudRecordPageTest extends PageTestBase {

    /**
     * Returns null when no attached fragment has that mode.
     */
    private SpecialCloudAndSDFragment2 records(VideoMode mode) {
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpecialCloudAndSDFragment2 && ((SpecialCloudAndSDFragment2) fragment).videoMode == mode) {
                return (SpecialCloudAndSDFragment2) fragment;
            }
        }
        return null;
    }

    private View view(int id) {
        return records(VideoMode.CLOUD).getView().findViewById(id);
    }

    private View row(int index) {
        return ((ViewGroup) view(R.id.alertMsgTagList)).getChildAt(index);
    }

    private View event(int index, int part) {
        return ((ViewGroup) view(R.id.axis_item_row)).getChildAt(index).findViewById(part);
    }

    /**
     * Keeps the ruler's text from its twelfth character on. playsFrom compares this part against a
     * row's first eight characters.
     */
    private String rulerTime() {
        return ((TextView) view(R.id.time)).getText().toString().substring(11);
    }

    /**
     * Gives today's date at the given hour and minute, with the seconds and milliseconds of now.
     * So today(10, 5) minus today(9, 0) is exactly 65 minutes.
     */
    private static long today(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time.getTimeInMillis();
    }

    /**
     * The camera's cloud storage is opened, its recordings and messages are of today, and the
     * user comes back to the page: it shows the day's rows.
     */
    private void openCloud() throws Exception {
        PlatformData.setCloudState(server, ID, "OPENED");
        PlatformData.cloudRecord(server, "C314000001/rec/r-0001").addProperty("start_time", today(9, 0));
        PlatformData.cloudRecord(server, "C314000001/rec/r-0002").addProperty("start_time", today(10, 5));
        PlatformData.setMessage(server, ID, "m-0001", today(10, 10));
        PlatformData.setMessage(server, ID, "m-0002", today(10, 15));
        // Pause and resume make the page load again, because the data changed after its first
        // load. split drops the trailing empty piece, so "a;b;c;d;" counts as 4 rows.
        screen.pause().resume();
        until(() -> rows().split(";").length == 4);
    }

    /**
     * The cloud page plays in the live page's player, and the ruler moves on from the time.
     */
    private void playsFrom(String time) throws Exception {
        // The ruler must pass the start time, which shows that play is running and not merely
        // chosen. The two texts are compared as strings.
        until(() -> page.getPlayerMode() == PlayerPresenter.PlayerMode.CLOUD_PLAYER_MODE
                && button(R.id.function_capture).isEnabled() && rulerTime().compareTo(time) > 0);
    }

    /**
     * The name dialog that the label of the first event opens.
     */
    private FaceNameDialog nameDialog() throws Exception {
        // The dialog shown before the tap is kept, so the wait ends only when a new dialog appears
        // and an earlier FaceNameDialog is never returned.
        Object shown = ShadowDialog.getLatestDialog();
        event(0, R.id.axis_item_label).performClick();
        until(() -> ShadowDialog.getLatestDialog() != shown);
        return (FaceNameDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Joins each row's text from its tenth character on, each followed by ';'. With openCloud's
     * data this gives "Recordings;Alarms;Motion detected Name this face;Sound detected;".
     */
    private String rows() {
        StringBuilder text = new StringBuilder();
        ViewGroup list = (ViewGroup) view(R.id.alertMsgTagList);
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i)).getText().toString().substring(9)).append(';');
        }
        return text.toString();
    }

    @Test
    public void cloudNotOpenedSaysSoAndItsBuyButtonOpensTheOrderPage() throws Exception {
        until(() -> view(R.id.notOpenCloud_rl).isShown());

        view(R.id.tv_open_cloud).performClick();
        // The looper runs, as after any tap, so that ButterKnife takes taps again.
        shadowOf(Looper.getMainLooper()).idle();
        // The buy button starts OrderDetailWebViewActivity from the application context, so the
        // application's shadow, not the screen's, records the intent.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void openedCloudListsTheDaysRecordsAndEventsWithTheirPicturesAndTheirKindFilters() throws Exception {
        openCloud();
        // The record headings come before the message rows, and the axis holds one event for each
        // message.
        assertEquals("Recordings;Alarms;Motion detected Name this face;Sound detected;", rows());
        assertEquals(2, ((ViewGroup) view(R.id.axis_item_row)).getChildCount());
        until(() -> ((ImageView) event(0, R.id.axis_item_image)).getDrawable() != null
                && ((ImageView) event(1, R.id.axis_item_image)).getDrawable() != null);

        ViewGroup kinds = (ViewGroup) view(R.id.msg_filter);
        // Filter child 2 leaves only the sound message, and child 0 brings back all four rows.
        kinds.getChildAt(2).performClick();
        until(() -> rows().equals("Sound detected;"));
        assertEquals(1, ((ViewGroup) view(R.id.axis_item_row)).getChildCount());
        kinds.getChildAt(0).performClick();
        until(() -> rows().split(";").length == 4);
    }

    @Test
    public void aRecordOrAnEventPlaysFromItsTimeTheClockFollowsAndARefusedRecordIsTold() throws Exception {
        openCloud();
        // A row's first eight characters are its start time, which the ruler must pass once play
        // begins.
        String record = ((TextView) row(0)).getText().toString().substring(0, 8);
        row(0).performClick();
        playsFrom(record);

        String event = ((TextView) event(0, R.id.axis_item_label)).getText().toString().substring(0, 8);
        event(0, R.id.axis_item_image).performClick();
        playsFrom(event);

        // With ret_code 1 on the first record, play is refused. After a touch on the ruler 20
        // pixels right of its centre, exactly one cloud_play_fail toast shows.
        PlatformData.cloudRecord(server, "C314000001/rec/r-0001").addProperty("ret_code", 1);
        row(0).performClick();
        View ruler = view(R.id.scrollview);
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ruler.getWidth() / 2f + 20, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, ruler.getWidth() / 2f + 20, 10, 0));
        until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(context.getString(R.string.cloud_play_fail), ShadowToast.getTextOfLatestToast());

        // A null upload for the same record gives a second toast.
        server.uploads.put("C314000001/rec/r-0001", null);
        row(0).performClick();
        until(() -> ShadowToast.shownToastCount() == 2);

        // An alarm record asked without its message is told as well.
        CloudAndSdPresenter presenter = new CloudAndSdPresenter(records(VideoMode.CLOUD), VideoDataType.CLOUD);
        // Two loads without a message add two more toasts, bringing the count to 4.
        presenter.loadWarnRecords(ID, null, today(10, 10));
        presenter.loadWarnRecordsOnBehalf(ID, null, today(10, 10), false);
        until(() -> ShadowToast.shownToastCount() == 4);
    }

    @Test
    public void anUnnamedFaceIsNamedOrTakesTheNameOfAFaceUser() throws Exception {
        openCloud();
        FaceNameDialog dialog = nameDialog();
        // Grandmother and the empty name are both refused with one toast each, the last being
        // set_name_min_tip, and the dialog stays open.
        for (String name : new String[]{"Grandmother", ""}) {
            ((EditText) dialog.findViewById(R.id.face_name_input)).setText(name);
            dialog.findViewById(R.id.face_name_ok).performClick();
        }
        assertEquals(context.getString(R.string.set_name_min_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());

        // The tip opens AddExistUserActivity for a result. The test builds that activity from the
        // same intent and finds Mom as its first entry.
        dialog.findViewById(R.id.face_name_tip).performClick();
        Intent pick = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        ActivityController<AddExistUserActivity> users = Robolectric.buildActivity(AddExistUserActivity.class, pick).setup();
        TextView mom = (TextView) ((ViewGroup) ((ViewGroup) users.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Mom", mom.getText().toString());
        mom.performClick();

        // The face is named Dad from a new dialog before the picked user's result comes back; that
        // result then renames the face to Mom.
        dialog = nameDialog();
        ((EditText) dialog.findViewById(R.id.face_name_input)).setText("Dad");
        dialog.findViewById(R.id.face_name_ok).performClick();
        assertFalse(dialog.isShowing());
        until(() -> rows().contains("Motion detected Dad"));

        shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(users.get()).getResultIntent());
        until(() -> rows().contains("Motion detected Mom"));
        String faceUsers = PlatformData.faceUsers(server, ID);
        // The server's face users must list Mom with f-0000 and then f-0001, and later Dad with
        // f-0001, in that order.
        assertTrue(faceUsers, faceUsers.matches(".*Mom.*f-0000.*f-0001.*Dad.*f-0001.*"));
    }

    @Test
    public void theOwnerDeletesAMessageThenAllThroughTheirConfirmDialogs() throws Exception {
        openCloud();
        // The first pass picks menu item 0, deleting one message and leaving 3 rows. The second
        // picks item 1, deleting the rest and leaving the 2 headings.
        for (int kept : new int[]{3, 2}) {
            event(0, R.id.axis_item_image).performLongClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            menu.getListView().performItemClick(null, kept == 3 ? 0 : 1, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
            until(() -> rows().split(";").length == kept);
        }
        assertEquals("Recordings;Alarms;", rows());
    }

    @Test
    public void theSdPageShowsTheCardsPictureOfItsMessages() throws Exception {
        // Subtracting 86400000 ms sets both messages a day earlier, so the SD page is moved back a
        // day before they list. Each event's picture needs one PlayRecordForSnap answer, two in
        // all.
        PlatformData.setMessage(server, ID, "m-0001", today(20, 5) - 86400000L);
        PlatformData.setMessage(server, ID, "m-0002", today(20, 6) - 86400000L);
        button(R.id.iv_sd).performClick();
        View sdPage = records(VideoMode.DISK).getView();
        until(() -> ((ViewGroup) sdPage.findViewById(R.id.alertMsgTagList)).getChildCount() > 0);
        button(R.id.iv_day_left).performClick();
        ViewGroup events = (ViewGroup) sdPage.findViewById(R.id.axis_item_row);
        until(() -> events.getChildCount() == 2 && answered("PlayRecordForSnap", 0) == 2
                && ((ImageView) events.getChildAt(0).findViewById(R.id.axis_item_image)).getDrawable() != null
                && ((ImageView) events.getChildAt(1).findViewById(R.id.axis_item_image)).getDrawable() != null);
    }
}
