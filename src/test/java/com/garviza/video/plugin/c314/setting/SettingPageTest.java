/*
 * Exercises the settings page opened from the live page. It covers each row's value as read from
 * the camera and the platform, the reload buttons after failed reads, writes and whether they are
 * kept across a reopen, refused writes, the device info screen, the rows that start other screens,
 * withdrawing the terms, and unbinding. cameraSetting and resetCamera call camera.answer directly,
 * so assertions check the camera's own state and each test leaves it as the next one expects.
 * opened reads the next activity the settings page started without building it.
 */
package com.garviza.video.plugin.c314.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.google.gson.JsonObject;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.video.player.infrared.view.InfraredActivity;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.privacy.TermsVersionRecorder;
import com.zendanor.video.privacy.TosPresenter;
import com.zendanor.video.settings.PrivacyActivity;
import com.zendanor.video.settings.TermServiceActivity;
import com.zendanor.video.settings.product.DeviceInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.platform.PlatformData;

/**
 * The settings' rows are read from the camera and the platform stand-ins.
 */
public class SettingPageTest extends SettingPageTestBase {

    @After
    public void resetCamera() {
        // The camera keeps its settings from test to test: the ones that the tests change go back.
        String[] names = {"led", "gesture", "volume", "ir_night"};
        // Paired with names by index, so both arrays must keep the same length and order; these
        // are the values that rowsShowTheCameraAndPlatformValues expects, such as led 1 and volume
        // 50.
        int[] seeded = {1, 0, 50, 0};
        for (int i = 0; i < names.length; i++) {
            JsonObject request = new JsonObject();
            request.addProperty("name", names[i]);
            request.addProperty("value", seeded[i]);
            camera.answer("JSON", "SetDevSetting", request);
        }
    }

    private void reopenSettings() throws Exception {
        // Closes the old page first, so the reopened one reads every value again instead of
        // keeping what it showed.
        close(settings);
        openSettings();
    }

    private int cameraSetting(String name) {
        JsonObject request = new JsonObject();
        request.addProperty("name", name);
        return camera.answer("JSON", "GetDevSetting", request).get("value").getAsInt();
    }

    private String opened() {
        // Each call takes one intent from the page's queue of started activities, so
        // rowsThatOpenScreensOpenThem checks every click straight after making it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsShowTheCameraAndPlatformValues() throws Exception {
        openSettings();

        assertEquals("Living room", text(settings.deviceName));
        assertTrue(settings.deviceCaremaToggle.isChecked());
        assertTrue(settings.ledbtn.isChecked());
        assertFalse(settings.flipToggle.isChecked());
        assertFalse(settings.gesturebtn.isChecked());
        assertFalse(settings.motionTrackStb.isChecked());
        assertEquals("50", text(settings.tvDeviceVolume));
        assertEquals(context.getString(R.string.setting_off), text(settings.tvSleepPlanStatus));
        assertEquals(context.getString(R.string.setting_ir_auto), text(settings.tvIRvalue));
        assertTrue(settings.alarmNotifyToggle.isChecked());
        assertEquals(context.getString(R.string.setting_cloud_not_opened), text(settings.tvCloud));
        assertFalse(settings.cloudSwitch.isChecked());
    }

    @Test
    public void lostCameraShowsTheRowsReloadsAndReloadReadsAgain() throws Exception {
        // Offline before opening, so every camera read fails and each row shows its reload button.
        camera.setState("offline");
        openSettings();
        for (View reload : new View[]{settings.deviceTxtReload, settings.tvSleepPlanReload, settings.flipReload,
                settings.txtLedReload, settings.txtGestureReload, settings.tvDeviceVolumeReload}) {
            assertTrue(reload.isShown());
        }
        assertFalse(settings.ledbtn.isShown());
        // The IR row has no reload button in this check; its value text shows the load failure
        // instead.
        assertEquals(context.getString(R.string.setting_load_fail), text(settings.tvIRvalue));

        camera.setState("online");
        // Reloading reads that row only: LED shows again, while flip still shows its reload
        // button.
        click(settings.txtLedReload);
        until(() -> settings.ledbtn.isShown());
        assertTrue(settings.ledbtn.isChecked());
        assertFalse(settings.txtLedReload.isShown());
        assertTrue(settings.flipReload.isShown());
    }

    @Test
    public void asleepCameraShowsItOffAndTurningItOnWakesItForTheOtherRows() throws Exception {
        // The page's preset pane asks the camera for a preset's picture, which would wake it.
        until(() -> answered("GetPspImage", 0) > 0);
        camera.setState("asleep");
        // The live page's sleep button being selected shows the app has seen the camera go asleep
        // before settings open.
        until(() -> live.get().findViewById(R.id.function_sleep).isSelected());
        openSettings();
        assertFalse(settings.deviceCaremaToggle.isChecked());
        assertTrue(settings.txtLedReload.isShown());

        // Turning the camera toggle on wakes the camera: capture becomes enabled on the live page,
        // and the camera's sleep setting reads 0.
        settings.deviceCaremaToggle.performClick();
        until(() -> live.get().findViewById(R.id.function_capture).isEnabled());
        assertEquals(0, cameraSetting("sleep"));
        click(settings.txtLedReload);
        until(() -> settings.ledbtn.isShown());

        // Turning it off again sets the camera's sleep setting back to 1.
        settings.deviceCaremaToggle.performClick();
        until(() -> cameraSetting("sleep") == 1);
    }

    @Test
    public void switchesAndChoicesSetTheCameraAndPlatformAndKeepWhenOpenedAgain() throws Exception {
        openSettings();
        settings.ledbtn.performClick();
        settings.gesturebtn.performClick();
        settings.alarmNotifyToggle.performClick();
        settings.autoSwitch.performClick();
        click(settings.rlDeviceVolume);
        // Volume item 4 stores 100, and IR item 1 stores 1, as the wait below checks.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4);
        click(settings.IRnightRl);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // All the writes are waited on together, camera settings and the platform's push_switch,
        // before the page is reopened.
        until(() -> cameraSetting("led") == 0 && cameraSetting("gesture") == 1 && cameraSetting("volume") == 100
                && cameraSetting("ir_night") == 1 && PlatformData.device(server, ID).get("push_switch").getAsInt() == 0);
        // The auto-play switch is kept on the phone through CellularAutoPlayFileUtil, not on the
        // camera or the platform.
        assertTrue(CellularAutoPlayFileUtil.getAutoPlayState(context, ID));

        reopenSettings();
        assertFalse(settings.ledbtn.isChecked());
        assertTrue(settings.gesturebtn.isChecked());
        assertEquals("100", text(settings.tvDeviceVolume));
        assertEquals(context.getString(R.string.setting_on), text(settings.tvIRvalue));
        // Waited for, unlike the rows asserted at once above, because its value may arrive after
        // the reopened page has loaded.
        until(() -> !settings.alarmNotifyToggle.isChecked());
        assertTrue(settings.autoSwitch.isChecked());
    }

    @Test
    public void refusedSetTurnsTheSwitchBackWithItsMessage() throws Exception {
        openSettings();
        camera.setState("offline");
        settings.flipToggle.performClick();
        // The switch first shows the new state; only the refused answer turns it back, with code
        // C3001 in the toast.
        assertTrue(settings.flipToggle.isChecked());
        until(() -> !settings.flipToggle.isChecked());
        assertEquals(context.getString(R.string.setting_set_fail, "C3001"), ShadowToast.getTextOfLatestToast());
        camera.setState("online");
        // The refused write leaves the camera's flip at 0.
        assertEquals(0, cameraSetting("flip"));
    }

    @Test
    public void sharingChoiceReachesThoseTheCameraIsSharedWithAndARefusedOneSaysSo() throws Exception {
        openSettings();
        click(settings.shareManageRl);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        // Item 0 creates is_share_cvr_msg on the platform; the refused item 1 below leaves it at
        // 1, so item 0 stored 1.
        until(() -> PlatformData.device(server, ID).has("is_share_cvr_msg"));

        PlatformData.signOut(server);
        click(settings.shareManageRl);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // Once signed out, the platform refuses the set with code P80020, shown in the toast.
        until(() -> context.getString(R.string.setting_set_fail, "P80020").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, PlatformData.device(server, ID).get("is_share_cvr_msg").getAsInt());

        // Bob, with whom the camera is shared, gets its alarm messages and cloud recordings.
        PlugDevInfo camera = new PlugDevInfo();
        camera.setDevice_id(ID);
        // Logs in as Bob and loads his plugged device list for this camera, which fills
        // DeviceCache; the permission helper then reads Bob's alarm permission from that cached
        // entry.
        PlatformDeviceService.getInstance().getPlugDeviceListInfo(1034, 2, login("hms-code-bob").getTrd_cloud_token(), "app", null,
                Collections.singletonList(camera)).toBlocking().single();
        assertTrue(DeviceSharePermissionHelper.isGivenAlarmPushPermission(DeviceCache.getInstance().getDevice(ID)));
    }

    @Test
    public void deviceInfoShowsTheCameraAndPlatformValuesAndAFailedRowReloads() throws Exception {
        openSettings();
        // Taken offline after the settings have loaded but before device info opens, so only the
        // info screen's camera reads fail.
        camera.setState("offline");
        click(settings.deviceInfoRl);
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().get();
        int[] reloads = {R.id.product_type_reload, R.id.firmware_reload, R.id.ipaddress_reload};
        until(() -> info.findViewById(reloads[0]).isShown() && info.findViewById(reloads[1]).isShown()
                && info.findViewById(reloads[2]).isShown());

        camera.setState("online");
        for (int reload : reloads) {
            click(info.findViewById(reload));
            // Idling after each click lets each reload's request go out before the next row is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView firmware = info.findViewById(R.id.tv_firmware_version);
        until(() -> firmware.isShown() && info.findViewById(R.id.tv_ipaddress).isShown()
                && info.findViewById(R.id.velravik_setting_iot_product_product_type).isShown());
        assertEquals("Alice", text(info.findViewById(R.id.velravik_setting_iot_product_owner_tv)));
        assertEquals(ID, text(info.findViewById(R.id.velravik_setting_iot_product_deviceid)));
        assertEquals("GV3140000001", text(info.findViewById(R.id.velravik_setting_iot_product_sn)));
        assertEquals("Velravik", text(info.findViewById(R.id.velravik_setting_iot_product_producer)));
        assertEquals("C314", text(info.findViewById(R.id.velravik_setting_iot_product_product_type)));
        assertEquals(context.getString(R.string.cur_rom_ver, "1.0.0.99"), text(firmware));
        assertEquals("10.0.0.64", text(info.findViewById(R.id.tv_ipaddress)));
        // The SDK row is compared with the running SDK's own version, not a fixed string.
        assertEquals(Velravik.get().getDeviceSdk().sdkVersion(), text(info.findViewById(R.id.tv_sdk_version)));
    }

    @Test
    public void rowsThatOpenScreensOpenThem() throws Exception {
        openSettings();
        click(settings.securitySettingRl);
        assertEquals(HouseGuardSettingActivity.class.getName(), opened());
        click(settings.cloudServiceRl);
        assertEquals(OrderDetailWebViewActivity.class.getName(), opened());
        click(settings.localFileRl);
        assertEquals(GalleryExplore.class.getName(), opened());
        click(settings.devNetRl);
        assertEquals(DeviceInfoActivity.class.getName(), opened());
        click(settings.findViewById(R.id.dev_guide_rl));
        assertEquals(CustomerServiceWebViewActivity.class.getName(), opened());
        click(settings.termServiceRl);
        assertEquals(TermServiceActivity.class.getName(), opened());
        click(settings.privacyRl);
        assertEquals(PrivacyActivity.class.getName(), opened());
        click(settings.irRemoteRl);
        assertEquals(InfraredActivity.class.getName(), opened());
        click(settings.timingCruiseRl);
        assertEquals(TimingCruiseActivity.class.getName(), opened());
        click(settings.findViewById(R.id.led_guide_help));
        assertEquals(context.getString(R.string.setting_led_help),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_message)));
    }

    @Test
    public void withdrawRowDropsTheAgreementLocallyAndOnThePlatform() throws Exception {
        openSettings();
        TosPresenter terms = new TermsVersionRecorder(settings).presenter;
        // Records an agreement first, so the withdraw row has something to drop, both on the
        // platform for user u1001 and locally.
        terms.modifyTermsState(ID, true, "20240101");
        until(() -> "20240101".equals(PlatformData.agreedVersion(server, "u1001")));
        click(settings.denyServiceRl);
        until(() -> PlatformData.agreedVersion(server, "u1001") == null);
        // The local record is gone as well as the platform's.
        assertNull(terms.getAgreedVersion(ID, true));
    }

    @Test
    public void deletedDeviceLeavesThePlatformAndThePlugInCloses() throws Exception {
        openSettings();
        click(settings.cancelBindRl);
        // Confirms the unbind in the info dialog; both the settings and the live page must then
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        until(() -> settings.isFinishing() && live.get().isFinishing());

        assertNull(PlatformData.device(server, ID));
    }
}
