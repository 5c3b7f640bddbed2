/*
 * Drives the AI settings screen reached from the settings page's AI row. Each switch and level is
 * checked against three places: what the camera answers, what PlatformData holds on the server,
 * and what the host's SmarthomeManager2 keeps. Each test calls openSettings from
 * SettingPageTestBase, then openAI, which taps the row and waits until the screen's rows have
 * loaded. Changes are made through the screen's own views and dialogs, then checked by polling
 * with until, because their results show up later. Camera and server state (offline, signed out)
 * is switched during a test to reach the failure and reload paths.
 */
package com.garviza.video.plugin.c314.setting.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.SettingPageTestBase;
import com.garviza.video.plugin.c314.setting.face_manage.FaceManangeActivity;
import com.google.gson.JsonObject;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.stub.camera.Camera;
import com.velravik.stub.camera.Cameras;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import standin.platform.PlatformData;

/**
 * The settings' AI row opens the AI settings of the camera, read and set on the camera, the
 * platform (face recognition and face users) and the host (message push).
 */
public class SettingAIPageTest extends SettingPageTestBase {

    /**
     * The host's notification map is emptied before each test, so a value stored by an earlier
     * test cannot decide what the message push switch shows.
     */
    @Before
    public void hostKeepsNoSwitches() {
        SmarthomeManager2.getInstance(context).notifications.clear();
    }

    /**
     * The method is generic so SettingAIActivityDZ01 opens the same way. Loading is done only when
     * all three track rows are shown and the motion level text is non-empty, because a row whose
     * read failed shows its reload view instead.
     */
    private <T extends SettingAIActivity> T openAI(Class<T> type) throws Exception {
        click(settings.findViewById(R.id.setting_ai_rl));
        T ai = open(type, settings);
        until(() -> ai.humanMoveToggle.isShown() && ai.babyCryTrackStb.isShown() && ai.motionTrackStb.isShown()
                && ai.motionTv.length() > 0);
        return ai;
    }

    /**
     * Reads the camera's alarm settings directly, not through the screen, so a test can see what a
     * set actually wrote.
     */
    private static JsonObject alarm(Camera camera) {
        return camera.answer("test", "GetAlarm", new JsonObject());
    }

    /**
     * Taps a level row, clicks the radio child at index level in the dialog and confirms. For
     * example, index 3 on the motion row ends as motion_level 3 and the high label. The main
     * looper is idled so work the confirm posts to it has run before the caller checks.
     */
    private static void chooseLevel(View row, int level) throws Exception {
        click(row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.alarm_levels)).getChildAt(level).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the latest dialog's only view, taken as an EditText, and confirms. The same helper
     * serves both the add and the rename dialogs of face users.
     */
    private static void name(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void rowsLoadAndSwitchesAndLevelsSetTheCameraThePlatformAndTheHost() throws Exception {
        openSettings();
        SettingAIActivity ai = openAI(SettingAIActivity.class);
        // The message push switch is not among the views openAI waits for, so it gets its own
        // wait.
        until(() -> ai.MsgRecognizeToggle.isShown());
        assertTrue(ai.humanMoveToggle.isChecked());
        assertFalse(ai.babyCryTrackStb.isChecked());
        assertFalse(ai.motionTrackStb.isChecked());
        assertTrue(ai.faceRecognizeToggle.isChecked() && ai.faceManageRL.isShown());
        assertTrue(ai.MsgRecognizeToggle.isChecked());
        // The camera starts at medium motion and low sound levels.
        assertEquals(context.getString(R.string.alarm_level_medium), text(ai.motionTv));
        assertEquals(context.getString(R.string.sound_alarm_level_low), text(ai.soundTv));

        // Each tap flips a loaded value: human detection true to false, baby cry false to true,
        // and motion track to 1. Face recognition goes to frs 0 on the platform; its starting
        // value of 1 is confirmed in refusedSetsTurnTheirSwitchesBack.
        ai.humanMoveToggle.performClick();
        ai.babyCryTrackStb.performClick();
        ai.motionTrackStb.performClick();
        ai.faceRecognizeToggle.performClick();
        // Index 3 sets the high motion level, and index 0 gives sound_level 0 with the closed
        // label, as the waits below confirm.
        chooseLevel(ai.physicsMoveRl, 3);
        chooseLevel(ai.securitySoundRl, 0);
        until(() -> !alarm(camera).get("human_detection").getAsBoolean() && alarm(camera).get("baby_cry").getAsBoolean()
                && alarm(camera).get("motion_level").getAsInt() == 3 && alarm(camera).get("sound_level").getAsInt() == 0
                && camera.answer("test", "GetMotionTrack", new JsonObject()).get("motion_track").getAsInt() == 1
                && PlatformData.device(server, ID).get("frs").getAsInt() == 0);
        until(() -> text(ai.motionTv).equals(context.getString(R.string.alarm_level_high))
                && text(ai.soundTv).equals(context.getString(R.string.sound_alarm_level_close)));

        // The push switch is written to the host, not the camera: the host's value for hw-dev-0001
        // is already false right after the tap, before the switch view settles.
        ai.MsgRecognizeToggle.performClick();
        assertFalse(SmarthomeManager2.getInstance(context).notifications.get("hw-dev-0001"));
        until(() -> ai.MsgRecognizeToggle.isShown() && !ai.MsgRecognizeToggle.isChecked());
    }

    @Test
    public void refusedSetsTurnTheirSwitchesBack() throws Exception {
        openSettings();
        SettingAIActivity ai = openAI(SettingAIActivity.class);
        // With the camera offline and the platform signed out, every set below fails. Each switch
        // must then go back to its loaded state, and a set_status_failed toast must show.
        camera.setState("offline");
        PlatformData.signOut(server);
        ai.humanMoveToggle.performClick();
        ai.motionTrackStb.performClick();
        ai.faceRecognizeToggle.performClick();
        until(() -> ai.humanMoveToggle.isChecked() && !ai.motionTrackStb.isChecked() && ai.faceRecognizeToggle.isChecked());
        assertEquals(context.getString(R.string.set_status_failed), ShadowToast.getTextOfLatestToast());
        // Back online, the camera still has human detection on and the platform still has frs 1,
        // so nothing was written.
        camera.setState("online");
        assertTrue(alarm(camera).get("human_detection").getAsBoolean());
        assertEquals(1, PlatformData.device(server, ID).get("frs").getAsInt());
    }

    @Test
    public void babyCryRowThatFailedToLoadReloadsOnItsOwn() throws Exception {
        openSettings();
        // The screen opens while the camera is offline, so the baby cry and motion track reads
        // fail and both reload views show.
        camera.setState("offline");
        click(settings.findViewById(R.id.setting_ai_rl));
        SettingAIActivity ai = open(SettingAIActivity.class, settings);
        until(() -> ai.babyDectonReload.isShown() && ai.motionTrackReload.isShown());
        camera.setState("online");
        // Only the baby cry reload is tapped, and the motion track row stays on its reload view,
        // so each row reloads on its own.
        click(ai.babyDectonReload);
        until(() -> ai.babyCryTrackStb.isShown());
        assertTrue(ai.motionTrackReload.isShown());
    }

    @Test
    public void privacyConsentShowsUntilAgreedAndIsKept() throws Exception {
        openSettings();
        SettingAIActivity first = openAI(SettingAIActivity.class);
        // Cancelling the privacy dialog closes it without storing consent, so the next opening
        // shows a new dialog.
        Dialog declined = ShadowDialog.getLatestDialog();
        declined.findViewById(R.id.velravik_info_dialog_cancel_btn).performClick();
        assertFalse(declined.isShowing());
        back(first);

        SettingAIActivity second = openAI(SettingAIActivity.class);
        Dialog agreed = ShadowDialog.getLatestDialog();
        assertNotSame(declined, agreed);
        // The agree box is ticked before OK. The application then reports consent, and the third
        // opening shows no dialog.
        agreed.findViewById(R.id.img_checkbox_agree).performClick();
        agreed.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertFalse(agreed.isShowing());
        assertTrue(VelravikApplication.getInstance().isAiPrivacyAgreed());
        back(second);

        openAI(SettingAIActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dz01OpensForItsModelAndKeepsTheChosenLevels() throws Exception {
        // The default live page is torn down and one for hw-dev-0009 is opened. Its AI row leads
        // to SettingAIActivityDZ01 for camera C314000009, whose motion level starts at low.
        live.pause().stop().destroy();
        openLivePage("hw-dev-0009");
        openSettings();
        SettingAIActivityDZ01 dz01 = openAI(SettingAIActivityDZ01.class);
        Camera dz01Camera = Cameras.get("C314000009");
        assertEquals(context.getString(R.string.alarm_level_low), text(dz01.motionTv));

        chooseLevel(dz01.physicsMoveRl, 3);
        until(() -> alarm(dz01Camera).get("motion_level").getAsInt() == 3);
        // The sound level is chosen while the camera is offline. The screen still holds Medium for
        // index 2, and reopening the dialog shows the third button checked.
        dz01Camera.setState("offline");
        chooseLevel(dz01.securitySoundRl, 2);
        assertEquals(AlarmLevel.Medium, dz01.soundAlarmLevel);
        click(dz01.securitySoundRl);
        RadioGroup levels = ShadowDialog.getLatestDialog().findViewById(R.id.alarm_levels);
        assertEquals(2, levels.indexOfChild(levels.findViewById(levels.getCheckedRadioButtonId())));
    }

    @Test
    public void faceUsersAreListedAddedRenamedAndDeletedOnThePlatform() throws Exception {
        openSettings();
        SettingAIActivity ai = openAI(SettingAIActivity.class);
        click(ai.faceManageRL);
        FaceManangeActivity faces = open(FaceManangeActivity.class, ai);
        ListView list = faces.findViewById(R.id.face_list);
        // The platform's face users list starts with the single user Mom.
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("Mom", list.getAdapter().getItem(0));

        // Adding asks for a picture with ACTION_GET_CONTENT. The test registers three bytes at a
        // content URI, returns that URI as the result, then names the user; Dave becomes the
        // second item.
        click(faces.findViewById(R.id.face_add));
        Intent pick = shadowOf(faces).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://photos/face.jpg");
        shadowOf(context.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(faces).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        name("Dave");
        until(() -> list.getAdapter().getCount() == 2 && "Dave".equals(list.getAdapter().getItem(1)));

        // Tapping an item opens the rename dialog, and renaming item 0 replaces Mom with Mother.
        shadowOf(list).performItemClick(0);
        name("Mother");
        until(() -> "Mother".equals(list.getAdapter().getItem(0)));

        // A long click on item 1 (Dave) asks to confirm a delete. After OK one user remains, and
        // the platform's face_users array starts with Mother.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("Mother", PlatformData.device(server, ID).getAsJsonArray("face_users").get(0).getAsJsonObject()
                .get("face_user_name").getAsString());
    }
}
