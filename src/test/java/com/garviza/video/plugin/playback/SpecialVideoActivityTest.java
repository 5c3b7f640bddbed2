/*
 * Checks where the screen that the host starts leads for each seeded host device id: to the player
 * page, to an ownership or account-binding screen, or to an error dialog. controller and open
 * reproduce the host's start, with openPlugin on the host manager followed by building the intent
 * it started into a real activity. page waits until the live fragment has its presenter and
 * returns the device id the application then holds. dialogMessage waits for the info dialog and
 * reads its text. Tests also cover moving old media into the gallery folders and removing and
 * reinstalling the device SDK.
 */
package com.garviza.video.plugin.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.foundation.storage.StorageUtil;
import com.garviza.foundation.storage.filemove.LegacyFileMoveHelper;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.google.gson.JsonObject;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.exception.UnInstalledException;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.zendanor.video.account.activity.BindAccActivity;
import com.zendanor.video.account.activity.DevAddByOtherActivity;
import com.zendanor.video.util.ActivityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The host opens the screen for a seeded device of each kind; the login routes it by how the
 * device relates to the host's account.
 */
public class SpecialVideoActivityTest extends PlatformTestBase {

    /**
     * The Robolectric application, shared by the host manager, storage paths and string lookups.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void myDeviceOpensItsPage() throws Exception {
        // hw-dev-0001 opens the user's own camera C314000001.
        assertEquals("C314000001", page(open("hw-dev-0001")));
    }

    @Test
    public void startMovesTheOldAppsMediaIntoTheGalleryAndKeepsTheDevicesInTheLocalTable() throws Exception {
        // Setting the helper's static instance to null by reflection keeps a helper from an
        // earlier test from being reused here.
        Field helper = LegacyFileMoveHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        // The device row is deleted first, so the final check shows that the start writes it back
        // to the local table.
        DeviceDao.getInstance().deleteDevice("C314000001");
        // External storage must read as mounted for the old folder to be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File old = new File(Environment.getExternalStorageDirectory(), "Vendor/Alice");
        // This snapshot, named for camera C314000003, must stay where it is, while the three files
        // below move into C314000001's folders.
        File another = create(old, "VendorSnapshot/C314000003_1.jpg");
        File[] moved = {create(old, "VendorSnapshot/g-0000_2.jpg"), create(old, "VendorVideo/C314000001_3.mp4"),
                create(old, "VendorVideoThumb/C314000001_3.png")};

        page(open("hw-dev-0001"));
        // Targets keep their file names under the device's snapshot, recording and thumbnail
        // folders.
        File[] gallery = {new File(StorageUtil.getSnapshotDir(application, "C314000001"), "g-0000_2.jpg"),
                new File(StorageUtil.getRecordingDir(application, "C314000001"), "C314000001_3.mp4"),
                new File(StorageUtil.getThumbDir(application, "C314000001"), "C314000001_3.png")};
        // The move completes on later main-loop work, so the looper is idled until all three
        // exist; the originals must then be gone.
        idleMainUntil(() -> gallery[0].isFile() && gallery[1].isFile() && gallery[2].isFile());
        assertFalse(moved[0].exists() || moved[1].exists() || moved[2].exists());
        assertTrue(another.isFile());
        assertNotNull(DeviceDao.getInstance().findDeviceById("C314000001"));
    }

    @Test
    public void sharedDeviceOpensItsPage() throws Exception {
        assertEquals("C314000004", page(open("hw-dev-0004")));
    }

    @Test
    public void openedAgainThePageSyncsTheNewDevice() throws Exception {
        ActivityController<SpecialVideoActivity> screen = controller("hw-dev-0001");
        page(screen.get());
        SpecialVideoFragment2 page = (SpecialVideoFragment2) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_special_video);
        PlayerPresenter firstPresenter = page.playerPresenter;

        // Opening hw-dev-0004 while the screen is up; newIntent delivers the started intent to the
        // same screen, which builds a new presenter for C314000004.
        SmarthomeManager2.getInstance(application).openPlugin(application, "hw-dev-0004");
        screen.newIntent(shadowOf(application).getNextStartedActivity());
        idleMainUntil(() -> page.playerPresenter != firstPresenter);

        assertEquals("C314000004", VelravikApplication.getInstance().deviceId);
        // assertSame proves that the fragment was reused and not replaced.
        assertSame(page, screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_special_video));
    }

    @Test
    public void deviceOfAnotherUserNamesItsOwner() throws Exception {
        SpecialVideoActivity activity = open("hw-dev-0003");
        // hw-dev-0003 belongs to another user: the screen starts DevAddByOtherActivity with the
        // owner's account and a true boolean extra.
        idleMainUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevAddByOtherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bob", intent.getStringExtra("ownerAccount"));
        assertTrue(intent.getBooleanExtra("isToHuawei", false));
    }

    @Test
    public void deviceOfAnotherAccountOfTheUserOpensOnceThatIsBound() throws Exception {
        SpecialVideoActivity activity = open("hw-dev-0002");
        // The host's start of the screen comes first.
        shadowOf(activity).getNextStartedActivityForResult();
        // Waits for the bind screen requested with REQUEST_CODE_BIND.
        idleMainUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BindAccActivity.REQUEST_CODE_BIND, bind.requestCode);

        // The bind screen runs for real with the second account's credentials. Its result code is
        // fed back to the waiting screen, which then opens C314000002.
        BindAccActivity bindScreen = Robolectric.buildActivity(BindAccActivity.class, bind.intent).setup().get();
        ((TextView) bindScreen.findViewById(R.id.et_acc)).setText("alice.work@example.com");
        ((TextView) bindScreen.findViewById(R.id.et_pwd)).setText("alice-work-pw");
        bindScreen.findViewById(R.id.btn_next).performClick();
        idleMainUntil(bindScreen::isFinishing);
        shadowOf(activity).receiveResult(bind.intent, shadowOf(bindScreen).getResultCode(), null);

        assertEquals("C314000002", page(activity));
    }

    @Test
    public void offlineDeviceIsReported() throws Exception {
        // hw-dev-0005 is offline, and the dialog says so.
        assertEquals(application.getString(R.string.device_offline), dialogMessage(open("hw-dev-0005")));
    }

    @Test
    public void endedShareEndsTheSession() throws Exception {
        // An ended share shows its error and also signs the session out.
        assertEquals(application.getString(R.string.device_share_error), dialogMessage(open("hw-dev-0006")));
        assertFalse(VelravikApplication.getInstance().hasLoggedIn());
    }

    @Test
    public void shareWithoutTheRightEndsTheSession() throws Exception {
        // A share without the needed role shows its error and signs out too.
        assertEquals(application.getString(R.string.device_role_error), dialogMessage(open("hw-dev-0007")));
        assertFalse(VelravikApplication.getInstance().hasLoggedIn());
    }

    @Test
    public void withoutASignedInHostAccountTheScreenOffersToLeaveAndALaterOpenPlays() throws Exception {
        // Screens that earlier tests left open are closed first.
        ActivityUtil.finishAll();
        // The host account is cleared only while the screen starts, and finally restores it so a
        // failed assertion cannot leave later tests signed out.
        SmarthomeManager2 host = SmarthomeManager2.getInstance(application);
        JsonObject account = host.account;
        host.account = null;
        ActivityController<SpecialVideoActivity> screen;
        SpecialVideoActivity activity;
        try {
            screen = controller("hw-dev-0001");
            activity = screen.get();
            assertEquals(application.getString(R.string.login_failed), dialogMessage(activity));
        } finally {
            host.account = account;
        }

        // OK finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertTrue(activity.isFinishing());
        // Once the screen is gone, so is the device SDK.
        screen.pause().stop().destroy();
        assertThrows(UnInstalledException.class, () -> Velravik.get().getDeviceSdk());

        // The host opens the plug-in again, in the same process: the device SDK is installed again.
        SpecialVideoActivity again = open("hw-dev-0008");
        // hw-dev-0008 opens C314000008, and the enabled capture button shows that the reinstalled
        // SDK plays.
        assertEquals("C314000008", page(again));
        idleMainUntil(() -> again.findViewById(R.id.function_capture).isEnabled());
    }

    /**
     * Makes the parent folders and an empty file. createNewFile returns false for a file that
     * already exists, which fails the test.
     */
    private static File create(File dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * Opens the screen as the host does.
     */
    private SpecialVideoActivity open(String hostDeviceId) {
        // Returns the activity already set up by controller.
        return controller(hostDeviceId).get();
    }

    /**
     * The host starts the plug-in's screen, and that exact intent is built into a set-up activity.
     */
    private ActivityController<SpecialVideoActivity> controller(String hostDeviceId) {
        SmarthomeManager2.getInstance(application).openPlugin(application, hostDeviceId);
        return Robolectric.buildActivity(SpecialVideoActivity.class, shadowOf(application).getNextStartedActivity()).setup();
    }

    /**
     * The device of the page that the screen shows, once the page has its data.
     */
    private static String page(SpecialVideoActivity activity) throws Exception {
        // Ready means the fragment exists and its presenter is built. The id returned is the
        // application's device id at that moment.
        idleMainUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_special_video) != null
                && ((SpecialVideoFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fl_special_video)).playerPresenter != null);
        return VelravikApplication.getInstance().deviceId;
    }

    private static String dialogMessage(SpecialVideoActivity activity) throws Exception {
        // The wait also requires the info message view, so a dialog of another kind is not read.
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.velravik_info_dialog_message)).getText().toString();
    }
}
