/*
 * Drives BindAccActivity through Robolectric, using the bind helper to fill in an account and
 * password and submit them. A correct binding finishes the screen with RESULT_OK and makes a
 * device of the bound account report as the logged-in user's own. A wrong password shows a toast
 * and leaves the screen open.
 */
package com.zendanor.video.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class BindAccActivityTest extends PlatformTestBase {

    @Test
    public void boundAccountMakesItsDeviceMine() throws Exception {
        String cloudToken = login("hms-code-alice").getTrd_cloud_token();
        BindAccActivity activity = bind("alice.work@example.com", "alice-work-pw");

        // Binding completes asynchronously, so the main looper is idled until the activity is
        // finishing.
        idleMainUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PlugDevInfo device = new PlugDevInfo();
        device.setDevice_id("C314000002");
        // After binding, the device list call reports C314000002 as ISMY.
        assertEquals(PlugDevStatus.ISMY, PlatformDeviceService.getInstance()
                .getPlugDeviceListInfo(1034, 2, cloudToken, "app", null, Collections.singletonList(device))
                .toBlocking().single().getPlugDevStatus("C314000002"));
    }

    @Test
    public void wrongPasswordIsShownAndTheScreenStays() throws Exception {
        login("hms-code-alice");
        BindAccActivity activity = bind("alice.work@example.com", "guess");

        // The wait is for any toast at all, and its text is compared afterwards.
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Checks that commit is disabled while the fields are empty and enabled once both are filled,
     * then clicks it. The activity is returned unfinished, so callers wait for the outcome
     * themselves.
     */
    private static BindAccActivity bind(String account, String password) {
        BindAccActivity activity = Robolectric.buildActivity(BindAccActivity.class).setup().get();
        assertFalse(activity.btnCommit.isEnabled());
        activity.edtAcc.setText(account);
        activity.edtPwd.setText(password);
        assertTrue(activity.btnCommit.isEnabled());
        activity.btnCommit.performClick();
        return activity;
    }
}
