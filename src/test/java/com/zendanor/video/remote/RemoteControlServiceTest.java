/*
 * Tests the plug-in's remote-control service as the host calls it through SmarthomeManager2. The
 * areas covered are pushed and opened messages shown as dialogs, pre-authorisation, deleting
 * devices, video calls, and leaving the plug-in. Before each test, Robolectric creates the service
 * and registers its binder; the host then binds it, and the main looper runs so the connection is
 * made. The host account is saved at that point and put back after each test, because several
 * tests clear or replace it. Results the service sends back are kept as "code message" strings,
 * and until() polls for each asynchronous effect.
 */
package com.zendanor.video.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileHelper;
import com.garviza.foundation.file.FileUtil;
import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.playback.SpecialVideoActivity;
import com.garviza.video.plugin.playback.VoipCallActivity;
import com.google.gson.JsonObject;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.velravik.player.control.PlayerTestBase;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.localfile.LocalRecordFile;
import com.zendanor.video.privacy.TermsOfServiceHelper;
import com.zendanor.video.privacy.TermsVersionRecorder;
import com.zendanor.video.util.SnapFileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host binds the plug-in's remote-control service and makes its calls through the host
 * stand-in, with alice signed in to the host and her camera C314000001 (hw-dev-0001).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteControlServiceTest extends PlayerTestBase {
    private final Application application = RuntimeEnvironment.getApplication();
    private final SmarthomeManager2 host = SmarthomeManager2.getInstance(application);
    /**
     * A thread-safe list, since the test polls and reads it while the callbacks add to it.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final IRemoteControlCallback answer = new IRemoteControlCallback() {
        @Override
        public void onSuccess(int resultCode, String message, String response) {
            // Success and failure are recorded alike, and tests tell them apart only by the result
            // code and message.
            answers.add(resultCode + " " + message);
        }

        @Override
        public void onFailure(int resultCode, String message, String response) {
            answers.add(resultCode + " " + message);
        }
    };
    private JsonObject account;

    /**
     * Android creates the service that the host binds; here Robolectric does.
     */
    @Before
    public void bindService() {
        account = host.account;
        // Any bind to this component name is given the binder of the service Robolectric created.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, RemoteControlService.class),
                Robolectric.setupService(RemoteControlService.class).onBind(null));
        host.bindRemoteControl(application);
        // Running the main looper delivers the bind, so the host has the service before a test
        // calls it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signInAgain() {
        host.account = account;
    }

    private Dialog shownMessage(String title) throws Exception {
        // Waits until the newest dialog is showing and its title view holds the given text. An
        // older dialog with another title therefore does not match.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_push_msg_title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    private static int color(Drawable drawable) {
        // Draws the drawable into an 8 by 8 bitmap and reads the centre pixel at (4, 4), giving
        // one ARGB colour for a solid picture.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(picture));
        return picture.getPixel(4, 4);
    }

    private String answerOf(List<String> hostDeviceIds) throws Exception {
        answers.clear();
        // answers is cleared first, so the awaited index 0 is the result of this delete.
        host.deleteDevices(hostDeviceIds, answer);
        until(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void pushMessageIsShownWithItsTitleIconAndThumbnail() throws Exception {
        VelravikApplication.getInstance().setLocalRecordFile(new LocalRecordFile());
        Bitmap snapshot = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        // The saved thumbnail is filled with this colour, which the dialog's thumbnail view must
        // then show.
        snapshot.eraseColor(0xFF3366CC);
        SnapFileUtil.saveImage(application, "", "m-0002", snapshot);

        host.pushMessage("m-0002");
        Dialog message = shownMessage("Sound detected");

        assertEquals(0xFF6A1B9A, color(((ImageView) message.findViewById(R.id.iv_push_msg_icon)).getDrawable()));
        assertEquals(0xFF3366CC, color(((ImageView) message.findViewById(R.id.iv_push_msg_thumb)).getDrawable()));
    }

    @Test
    public void messageOpensWithTheHostsHmsCodeAndWithoutItOnceLoggedIn() throws Exception {
        // Not logged in yet. Opening a message logs in with the host account's code and sets the
        // service's device to C314000001. With the account then removed, the next message still
        // opens.
        assertFalse(VelravikApplication.getInstance().hasLoggedIn());
        host.openMessage("hw-dev-0001", "m-0001");
        shownMessage("Motion detected").dismiss();
        assertTrue(VelravikApplication.getInstance().hasLoggedIn());
        assertEquals("C314000001", host.remoteControl.service.deviceId);

        host.account = null;
        host.openMessage("hw-dev-0001", "m-0002");
        shownMessage("Sound detected");
    }

    @Test
    public void preAuthorisingAnswersWhetherTheHostGaveAnHmsCode() throws Exception {
        // The host with an account is answered with code 0, and without one with -2, in that
        // order.
        host.preAuth(answer);
        until(() -> answers.size() == 1);
        host.account = null;
        host.preAuth(answer);
        until(() -> answers.size() == 2);

        assertEquals(Arrays.asList("0 pre auth success", "-2 pre auth failed"), answers);
    }

    @Test
    public void ownedDeviceIsDeletedOnThePlatformWithItsLocalTermsAndFiles() throws Exception {
        // Creates a preset image, a capture flag file, an auto-play setting and device terms for
        // ID, so each can be checked as removed after the delete.
        File preset = new File(FileUtil.getPspImagePath(application, ID, "1"));
        assertTrue(preset.createNewFile());
        assertTrue(CaptureFileHelper.getCaptureFlagFile(application, ID).createNewFile());
        CellularAutoPlayFileUtil.setAutoPlayState(application, ID, true);
        TermsOfServiceHelper.modifyDeviceTerms(ID, true, "20240101");

        assertEquals("2000 delete device success", answerOf(Collections.singletonList("hw-dev-0001")));

        // After the delete, the platform no longer maps hw-dev-0001 to any device. The preset
        // image's folder, the flag file, the auto-play state and the agreed version are all gone
        // too.
        assertTrue(PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1, Collections.singletonList("hw-dev-0001"))
                .toBlocking().single().response.isEmpty());
        assertFalse(preset.getParentFile().exists());
        assertFalse(CaptureFileHelper.getCaptureFlagFile(application, ID).exists());
        assertFalse(CellularAutoPlayFileUtil.getAutoPlayState(application, ID));
        assertNull(new TermsVersionRecorder(application).presenter.getAgreedVersion(ID, true));
    }

    @Test
    public void deleteAnswersTheStepThatFailed() throws Exception {
        // Each failing step answers with its own code: -1001 for an empty list, 2001 for
        // hw-dev-0004, and -1005 for an unknown id. The account with a replaced code gives -1004,
        // and no account gives -1003.
        assertEquals("-1001 delete device error", answerOf(Collections.emptyList()));
        assertEquals("2001 delete device error", answerOf(Collections.singletonList("hw-dev-0004")));
        assertEquals("-1005 delete device error", answerOf(Collections.singletonList("hw-unknown")));
        // A deep copy is changed, so the saved account that the @After method puts back keeps its
        // own code.
        host.account = account.deepCopy();
        host.account.addProperty("hms_code", "hms-code-nobody");
        assertEquals("-1004 delete device error", answerOf(Collections.singletonList("hw-dev-0001")));
        host.account = null;
        assertEquals("-1003 delete device error", answerOf(Collections.singletonList("hw-dev-0001")));
    }

    /**
     * Opens the call screen that the host's call started.
     */
    private Activity call() throws Exception {
        // A one-element array keeps the intent once the poll has taken it. getNextStartedActivity
        // removes the intent from the queue, so a later poll would not see it again.
        Intent[] opened = new Intent[1];
        host.startVoipCall("hw-dev-0001");
        until(() -> opened[0] != null || (opened[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(VoipCallActivity.class.getName(), opened[0].getComponent().getClassName());
        // The call screen is built from the host's intent, and the wait lasts until its player
        // view exists.
        Activity screen = Robolectric.buildActivity(VoipCallActivity.class, opened[0]).setup().get();
        until(() -> screen.findViewById(R.id.splayer) != null);
        return screen;
    }

    /**
     * Asserts the button is shown and enabled, since performClick on a hidden or disabled one
     * would do nothing and the later wait would only time out.
     */
    private static void click(Activity screen, int id) {
        View button = screen.findViewById(id);
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
        // ButterKnife takes the next click once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shownColor(Activity screen) {
        View video = screen.findViewById(R.id.splayer);
        // Renders the player view into a bitmap of its own size and reads pixel (2, 2). A view
        // with zero width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(video.getWidth(), video.getHeight(), Bitmap.Config.ARGB_8888);
        video.draw(new Canvas(picture));
        return picture.getPixel(2, 2);
    }

    @Test
    public void videoCallShowsTheCameraSendsTheMicrophoneAndCountsUntilHungUp() throws Exception {
        // Without agreed terms, the call stops at a toast naming the User Agreement, and no screen
        // is started.
        host.startVoipCall("hw-dev-0001");
        until(() -> application.getString(R.string.voip_tos_not_agreed, "User Agreement").equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(application).getNextStartedActivity());

        // Agreeing to the terms, granting RECORD_AUDIO and feeding the microphone let the call
        // start, send audio and count its duration.
        TermsOfServiceHelper.modifyDeviceTerms(ID, true, "20240101");
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        speakIntoTheMicrophone();
        try {
            Activity screen = call();
            TextView clock = screen.findViewById(R.id.tv_call_duration);
            // Waits until SendMediaData has been answered more than twice and the clock has moved
            // off 00:00:00, then until the player shows 0xFF3366CC.
            until(() -> answered("SendMediaData", 0) > 2 && !"00:00:00".equals(clock.getText().toString()));
            until(() -> shownColor(screen) == 0xFF3366CC);
            assertEquals("Living room", ((TextView) screen.findViewById(R.id.tv_call_device_name)).getText().toString());

            // Mute stops talk-back, and unmute starts it again. Each step waits for the button to
            // be enabled once more, because click() asserts that before clicking.
            click(screen, R.id.img_calling_mute);
            until(() -> answered("StopTalkBack", 0) == 1 && screen.findViewById(R.id.img_calling_mute).isEnabled());
            assertEquals(0xFFC62828, color(((ImageView) screen.findViewById(R.id.img_calling_mute)).getDrawable()));
            click(screen, R.id.img_calling_mute);
            until(() -> answered("StartTalkBack", 0) == 2 && screen.findViewById(R.id.img_calling_mute).isEnabled());

            // Voice-only closes the connection and makes the player INVISIBLE, so it keeps its
            // layout. Camera then starts video again and shows the player.
            click(screen, R.id.tv_voip_voice);
            until(() -> answered("CloseConn", 0) == 1);
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.splayer).getVisibility());
            click(screen, R.id.tv_voip_camera);
            until(() -> answered("StartVideo", 0) == 2);
            assertTrue(screen.findViewById(R.id.splayer).isShown());

            // Hanging up finishes the screen at once, and talk-back is then stopped a second time.
            click(screen, R.id.txt_calling_hangup);
            assertTrue(screen.isFinishing());
            until(() -> answered("StopTalkBack", 0) == 2);
        } finally {
            // Cleared in finally so the fed microphone source does not reach later tests, even
            // when an assertion fails.
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void callAudioThatFailedIsRetriedFromItsButton() throws Exception {
        TermsOfServiceHelper.modifyDeviceTerms(ID, true, "20240101");
        // With the camera offline, the call's audio fails and the retry button appears. Once the
        // camera is online, retry starts audio and the button hides.
        camera.setState("offline");
        Activity screen = call();
        until(() -> screen.findViewById(R.id.tv_voip_retry).isShown());

        camera.setState("online");
        click(screen, R.id.tv_voip_retry);
        until(() -> answered("StartAudio", 0) >= 1 && !screen.findViewById(R.id.tv_voip_retry).isShown());
    }

    @Test
    public void plugInLeavesWhenTheHostRemovesTheDeviceThatItShows() throws Exception {
        host.openPlugin(application, "hw-dev-0001");
        ActivityController<SpecialVideoActivity> screen = Robolectric.buildActivity(SpecialVideoActivity.class,
                shadowOf(application).getNextStartedActivity()).setup();
        // Waits for the fragment to be in place before the host removes the device, so the removal
        // reaches a fully set-up screen.
        until(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_special_video) != null);

        host.exitPlugin(Collections.singletonList("hw-dev-0001"));
        // Removing the device the screen shows makes it finish.
        until(() -> screen.get().isFinishing());
    }
}
