/*
 * Tests the live page's pan-tilt pane by tapping its controls and then polling with until() on
 * three kinds of evidence: the fake camera's replies and per-command counts (camera.answer,
 * answered), the fake platform's stored device data and uploads (PlatformData, server.uploads,
 * server.analytics), and the views and files the page leaves behind. Helpers find preset rows in
 * the RecyclerView, sample a pixel of a row's picture to tell which source supplied it, and build
 * solid-colour PNGs to plant on the platform. Native graphics mode is needed so that drawing and
 * PNG compression produce real pixels for those comparisons.
 */
package com.garviza.video.plugin.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdConverter;
import com.garviza.foundation.file.FileUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.preset.PspNameDialog;
import com.google.gson.JsonObject;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.zendanor.video.preference.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.platform.PlatformData;

/**
 * The pan-tilt pane of the live page: the camera's presets (list, add, rename, delete, call) and
 * its panorama (draw, show, turn to), from the pane's controls.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaneTest extends PageTestBase {
    /**
     * Two distinct fills: the colour expected in pictures the camera supplies, and the colour of
     * pictures the tests plant on the platform, so rowColor can tell the sources apart.
     */
    private static final int CAMERA_COLOR = 0xFF3366CC;
    private static final int PLATFORM_COLOR = 0xFF2E7D32;
    /**
     * The pane's state text expected after a panorama draw fails, compared with paneState().
     */
    private static final String DRAW_FAILED = "绘制失败";

    private RecyclerView list() {
        return (RecyclerView) button(R.id.pane_psp_page);
    }

    /**
     * The row's view, or null while the list lays its rows out again.
     */
    private View row(int position) {
        // The holder is null when that position is not currently laid out, so callers polling
        // inside until() must handle null.
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private String rowName(int position) {
        // Gives null instead of throwing while the row is missing, so a poll keeps waiting.
        return row(position) == null ? null : ((TextView) row(position).findViewById(R.id.tv_psp_name)).getText().toString();
    }

    /**
     * The colour of the row's picture, a quarter down its middle.
     */
    private int rowColor(int position) {
        if (row(position) == null) {
            // Returns a plain number instead of throwing, so callers polling through until()
            // simply try again.
            return 0;
        }
        View image = row(position).findViewById(R.id.img_psp_item);
        // The view needs a laid-out, non-zero size, because createBitmap rejects a zero width or
        // height. For a view 200 by 120, the pixel sampled is (100, 30).
        Bitmap picture = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(picture));
        return picture.getPixel(image.getWidth() / 2, image.getHeight() / 4);
    }

    private File pspPicture(int pspId) {
        // This is where the page keeps a preset's picture on the phone, keyed by the local device
        // id and the preset id. Deleting it forces the page to fetch the picture again.
        return new File(FileUtil.getPspImagePath(context, VelravikApplication.getInstance().getLocalDevice().getDeviceId(), String.valueOf(pspId)));
    }

    private JsonObject preset(int pspId) {
        // Preset ids start at 1, so preset(3) reads index 2 of the camera's psp array.
        return camera.answer("VIDEO", "GetPSP", new JsonObject()).getAsJsonArray("psp").get(pspId - 1).getAsJsonObject();
    }

    private int angle(String axis) {
        // Reads the camera's current angle on the named axis, such as angle_x.
        return camera.answer("VIDEO", "GetDevDirection", new JsonObject()).get(axis).getAsInt();
    }

    private String paneState() {
        return ((TextView) button(R.id.pane_ptz_state)).getText().toString();
    }

    private static byte[] png(int color) {
        // The PNG is lossless and ignores the quality argument, so the tests can compare stored
        // files with these bytes exactly.
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Opens the presets, the first time past their guide.
     */
    private void openPresets(int rows) throws Exception {
        // The first tap shows the guide dialog and its button dismisses it, so the second tap is
        // the one that opens the list.
        click(R.id.function_psp);
        ShadowDialog.getLatestDialog().findViewById(R.id.psp_guide_button).performClick();
        click(R.id.function_psp);
        // The row count includes the trailing add row, so 3 means two presets plus add.
        until(() -> list().isShown() && list().getChildCount() == rows);
    }

    private void name(String name) {
        PspNameDialog dialog = (PspNameDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_psp_name)).setText(name);
        // The assertion that the dialog closed means this helper only suits names that the dialog
        // accepts.
        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    private void menu(int position, int item) {
        // A long press opens the row's popup menu, and the item id picks rename or delete.
        row(position).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    @Test
    public void presetsShowThePictureOnThePhoneElseThePlatformsElseTheCamerasOwn() throws Exception {
        // Door and Window are presets 1 and 2, and their pictures first come from the camera.
        openPresets(3);
        assertEquals("Door", rowName(0));
        assertEquals("Window", rowName(1));
        assertEquals(context.getString(R.string.psp_add), rowName(2));
        until(() -> rowColor(0) == CAMERA_COLOR && rowColor(1) == CAMERA_COLOR);
        // Records how many camera picture requests have been made so far, to show later that
        // refilling preset 1 does not ask the camera again.
        int cameraPictures = answered("GetPspImage", 0);

        byte[] platformPicture = png(PLATFORM_COLOR);
        VisitPoint point = new VisitPoint();
        point.setPoint_id("1");
        point.setImage_url(IotDeviceService.getService().uploadDevicePositionSnap(ID, 1,
                Base64.encodeToString(platformPicture, Base64.NO_WRAP)).toBlocking().single().getImageUrl());
        IotDeviceService.getService().setDeviceVisitPoint(ID, Collections.singletonList(point)).toBlocking().single();
        // Only preset 1 loses its phone copy, so only its row must be refilled, and the platform
        // picture is then preferred over the camera's.
        assertTrue(pspPicture(1).delete());
        page.syncAppendData();

        until(() -> rowColor(0) == PLATFORM_COLOR && rowColor(1) == CAMERA_COLOR);
        // The platform picture is saved to the phone unchanged, byte for byte.
        assertArrayEquals(platformPicture, Files.readAllBytes(pspPicture(1).toPath()));
        assertEquals(cameraPictures, answered("GetPspImage", 0));
    }

    @Test
    public void presetsAreListedWhileTheAppKeepsNoDevice() throws Exception {
        openPresets(3);
        String deviceId = VelravikApplication.getInstance().deviceId;
        VelravikApplication.getInstance().deviceId = null;
        // Rebinding after idling the main looper runs the row binding while deviceId is null.
        list().getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Door", rowName(0));
        VelravikApplication.getInstance().deviceId = deviceId;
    }

    @Test
    public void addedPresetIsCapturedNamedSetOnTheCameraAndItsPictureAndPointSavedOnThePlatform() throws Exception {
        PreferenceHelper.getInstance(context).putInt("capture_record_tips", 1);
        openPresets(3);
        row(2).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof PspNameDialog);
        PspNameDialog dialog = (PspNameDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        // Pressing OK with an empty name leaves the dialog open.
        assertTrue(dialog.isShowing());

        name("Desk");
        // The platform visit point is saved after the list grows, so the poll waits for both.
        until(() -> list().getChildCount() == 4 && PlatformData.device(server, ID).has("visit_points")
                && PlatformData.device(server, ID).getAsJsonArray("visit_points").size() > 0);
        assertEquals("Desk", rowName(2));
        assertEquals("Desk", preset(3).get("psp_name").getAsString());
        assertEquals(1, answered("SetPSP", 0));
        JsonObject saved = PlatformData.device(server, ID).getAsJsonArray("visit_points").get(0).getAsJsonObject();
        // Desk takes slot 3 because Door and Window hold slots 1 and 2.
        assertEquals("3", saved.get("point_id").getAsString());
        byte[] picture = Files.readAllBytes(pspPicture(3).toPath());
        // The phone's copy of preset 3's picture must match one of the uploads exactly.
        assertTrue(server.uploads.values().stream().anyMatch(upload -> Arrays.equals(picture, upload)));

        // Door's slot, freed, takes the next preset: the platform keeps the points of both.
        menu(0, R.id.ir_delete_rl);
        // After the delete, the rows are Window, Desk and add, so row 2 is the add row.
        until(() -> list().getChildCount() == 3 && row(2) != null);
        // A capture takes a second after the last.
        Thread.sleep(1000);
        row(2).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof PspNameDialog && ShadowDialog.getLatestDialog().isShowing());
        name("Porch");
        // Porch reuses Door's freed slot 1, while Desk's point 3 stays on the platform.
        until(() -> list().getChildCount() == 4 && "{1=Porch, 3=Desk}".equals(PlatformData.visitPoints(server, ID)));
        assertEquals("Porch", preset(1).get("psp_name").getAsString());
    }

    @Test
    public void hostsAddPresetRequestOpensThePresetsWhereTheNextCaptureIsTheNewPresets() throws Exception {
        PreferenceHelper.getInstance(context).putInt("capture_record_tips", 1);
        SmarthomeManager2.getInstance(context).openPlugin(context, "hw-dev-0001");
        // The new intent carrying the add_psp request goes to the activity already shown.
        screen.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("invokeIntent", "add_psp"));
        until(() -> list().isShown() && button(R.id.function_capture).isEnabled());
        // With the presets open through the host's request, the capture button leads to naming a
        // new preset.
        click(R.id.function_capture);
        until(() -> ShadowDialog.getLatestDialog() instanceof PspNameDialog);
    }

    @Test
    public void presetIsRenamedAndDeletedFromItsMenuAndAnUnansweredDeleteTellsTheTimeout() throws Exception {
        openPresets(3);
        // Waiting for Window's picture first makes the later check that it was removed meaningful.
        until(() -> pspPicture(2).isFile());
        menu(0, R.id.ir_rename_rl);
        // The rename dialog opens already filled with the preset's current name.
        assertEquals("Door", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_psp_name)).getText().toString());
        name("Front door");
        until(() -> "Front door".equals(rowName(0)));
        assertEquals("Front door", preset(1).get("psp_name").getAsString());
        // The host also keeps the new name, keyed by device id and preset id.
        assertEquals("Front door", SmarthomeManager2.getInstance(context).pspNames.get("hw-dev-0001/1"));

        menu(1, R.id.ir_delete_rl);
        until(() -> list().getChildCount() == 2);
        // Deleting a preset on the camera clears its is_set flag instead of removing its entry.
        assertFalse(preset(2).get("is_set").getAsBoolean());
        assertFalse(pspPicture(2).exists());

        camera.setState("offline");
        // With the camera offline, the delete gets no answer, so a timeout toast appears and both
        // rows stay.
        menu(0, R.id.ir_delete_rl);
        until(() -> context.getString(R.string.timeout).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list().getChildCount());
    }

    @Test
    public void tappedPresetTurnsTheCameraToIt() throws Exception {
        openPresets(3);
        row(0).performClick();
        // The camera turns to Door's stored angles, and the row shows its selection mark.
        until(() -> angle("angle_x") == -60 && angle("angle_y") == 10 && row(0) != null
                && row(0).findViewById(R.id.img_psp_select).isShown());
    }

    @Test
    public void calibratingCameraShowsTheCalibratingMessage() throws Exception {
        String calibrating = context.getString(R.string.setting_pan_tilt_calibrating_calibrating);
        camera.setCalibrating(true);
        page.syncAppendData();
        until(() -> calibrating.equals(ShadowToast.getTextOfLatestToast()) && button(R.id.function_ptz).isEnabled());

        // Clearing toasts makes the second poll wait for a toast raised by the draw attempt.
        ShadowToast.reset();
        click(R.id.function_ptz);
        click(R.id.pane_panorama_draw);
        until(() -> calibrating.equals(ShadowToast.getTextOfLatestToast()) && DRAW_FAILED.equals(paneState()));
        // After the failure, the draw button is enabled again for a retry.
        assertTrue(button(R.id.pane_panorama_draw).isEnabled());
    }

    @Test
    public void drawnPanoramaIsShownAndUploadedAndATapTurnsTheCameraThere() throws Exception {
        click(R.id.function_ptz);
        click(R.id.pane_panorama_draw);
        // The draw button stays disabled while a draw is running.
        assertFalse(button(R.id.pane_panorama_draw).isEnabled());
        ImageView panorama = (ImageView) button(R.id.pane_panorama);
        until(() -> panorama.getDrawable() != null && PlatformData.device(server, ID).has("panorama"));
        // The page keeps the panorama in the user's panorama directory, named by the converted
        // device id.
        File kept = new File(FileUtil.getUserDir(context, "panorama"), DeviceIdConverter.convert(ID) + ".png");
        byte[] picture = Files.readAllBytes(kept.toPath());
        assertTrue(server.uploads.values().stream().anyMatch(upload -> Arrays.equals(picture, upload)));
        assertTrue(button(R.id.pane_panorama_draw).isEnabled());

        // A tap a quarter of the way across and halfway down the panorama turns the camera to
        // angle_x -90 and angle_y 0.
        float x = panorama.getWidth() / 4f;
        float y = panorama.getHeight() / 2f;
        panorama.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        panorama.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        until(() -> angle("angle_x") == -90 && angle("angle_y") == 0);
    }

    @Test
    public void panoramaWhosePictureNeverComesFailsAfterFourMinutesAndIsReported() throws Exception {
        click(R.id.function_ptz);
        click(R.id.pane_panorama_draw);
        until(() -> answered("DrawPanorama", 0) == 1);
        camera.setState("offline");
        // Advances the main looper by 240 seconds, the four minutes the page waits for the
        // picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(240));

        // The failure is reported to analytics with code -5001.
        until(() -> DRAW_FAILED.equals(paneState()) && server.analytics.events.toString().contains("-5001"));
        assertEquals(null, ((ImageView) button(R.id.pane_panorama)).getDrawable());
    }

    @Test
    public void storedPanoramaIsDownloadedThenShownFromThePhoneWhileItsMd5IsTheSameAndKeptWhenANewerOneFails() throws Exception {
        byte[] stored = png(PLATFORM_COLOR);
        IotDeviceService.getService().uploadDevicePanorama(ID, Base64.encodeToString(stored, Base64.NO_WRAP)).toBlocking().single();
        ImageView panorama = (ImageView) button(R.id.pane_panorama);
        File kept = new File(FileUtil.getUserDir(context, "panorama"), DeviceIdConverter.convert(ID) + ".png");
        page.syncAppendData();
        until(() -> panorama.getDrawable() != null && kept.isFile() && Arrays.equals(stored, Files.readAllBytes(kept.toPath())));

        // The marked modification time shows whether a later sync rewrites the kept file.
        assertTrue(kept.setLastModified(1000000L));
        panorama.setImageDrawable(null);
        page.syncAppendData();
        until(() -> panorama.getDrawable() != null);
        // The time is unchanged, so the panorama was shown from the phone and not downloaded
        // again.
        assertEquals(1000000L, kept.lastModified());

        // A newer panorama whose file the platform no longer serves leaves the one kept.
        IotDeviceService.getService().uploadDevicePanorama(ID, Base64.encodeToString(png(CAMERA_COLOR), Base64.NO_WRAP)).toBlocking().single();
        // Clearing the uploads leaves the platform unable to serve the newer panorama's file.
        server.uploads.clear();
        page.syncAppendData();
        until(() -> panorama.getDrawable() == null);
        // The failed download leaves the kept file holding the older picture.
        assertArrayEquals(stored, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void heldRockerKeepsTurningTheCameraUntilLetGo() throws Exception {
        click(R.id.function_ptz);
        View rocker = button(R.id.pane_rocker);
        until(() -> rocker.isShown() && rocker.getWidth() > 0);
        int x = angle("angle_x");
        // Pressing at the rocker's rightmost pixel at half height selects the RIGHT direction.
        rocker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rocker.getWidth() - 1, rocker.getHeight() / 2f, 0));
        until(() -> answered("SetDevDirection", 0) >= 2);
        assertEquals("RIGHT", paneState());
        rocker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, rocker.getWidth() - 1, rocker.getHeight() / 2f, 0));
        assertEquals("", paneState());
        // Lets any turn still running after the release finish in fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each turn reads the direction, then sets it a step further.
        until(() -> answered("GetDevDirection", 0) == answered("SetDevDirection", 0));
        int turns = answered("SetDevDirection", 0);

        // A second wait with an unchanged count proves that no turn started after the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> answered("GetDevDirection", 0) == answered("SetDevDirection", 0));
        assertEquals(turns, answered("SetDevDirection", 0));
        // Each turn moves angle_x by 5, so three turns take it from x to x + 15.
        assertEquals(x + 5 * turns, angle("angle_x"));
    }
}
