/*
 * Drives the house guard screen opened from the settings page. Guard plans are checked against the
 * camera's answer to GetSafeGuardPlan and the platform's device record, and push settings against
 * the platform. openGuard clicks a settings row, builds the HouseGuardSettingActivity that the
 * click started, and waits until the save button is enabled and the duration text is filled, so
 * the screen has loaded before the test reads it. The plan editor opens from a tap on a list row
 * and is left through back, which resumes the guard screen below it. Failures are produced by
 * taking the camera offline or signing out of the platform.
 */
package com.garviza.video.plugin.c314.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.ai.LockHomeTimePlanActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.platform.PlatformData;

/**
 * The settings' security and notification rows open the house guard: the camera's guard plans,
 * saved to the camera and the platform, and the platform's push of the camera's messages.
 */
public class HouseGuardPageTest extends SettingPageTestBase {

    private HouseGuardSettingActivity openGuard(View row) throws Exception {
        click(row);
        HouseGuardSettingActivity guard = open(HouseGuardSettingActivity.class, settings);
        until(() -> guard.saveButton.isEnabled() && guard.durationText.length() > 0);
        return guard;
    }

    private static String row(RecyclerView list, int id) {
        // Reads only the first row of the list; each test keeps a single plan shown.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * Clicks a wheel item by its index: item 22 is child 24 of the wheel's first child, and the
     * list then shows it as 22:00.
     */
    private static void tap(View wheel, int item) {
        // Two empty rows pad the wheel's top.
        ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(item + 2).performClick();
    }

    private JsonArray cameraPlans() {
        // Asks the camera directly, not the screen, so the assertions see what a save actually
        // wrote.
        return camera.answer("test", "GetSafeGuardPlan", new JsonObject()).getAsJsonArray("plans");
    }

    @Test
    public void plansShowAndAreEditedOnTheWheelsAndSavedToTheCameraAndThePlatform() throws Exception {
        openSettings();
        HouseGuardSettingActivity guard = openGuard(settings.securitySettingRl);
        RecyclerView list = guard.findViewById(R.id.guard_plan_list);
        // Starts from one plan, 08:00 to 18:00 on weekdays, with guarding on and all-day off.
        until(() -> list.getChildCount() == 1);
        assertEquals("08:00 - 18:00", row(list, R.id.guard_plan_time));
        assertEquals("Mon Tue Wed Thu Fri", row(list, R.id.guard_plan_days));
        assertTrue(guard.guardSwitch.isChecked() && !guard.allDaySwitch.isChecked());

        ((Switch) list.getChildAt(0).findViewById(R.id.guard_plan_switch)).performClick();
        // The row is tapped after its own switch was turned off, so the edited plan is saved with
        // open_status false.
        list.getChildAt(0).performClick();
        LockHomeTimePlanActivity plan = open(LockHomeTimePlanActivity.class, guard);
        // Start item 22 and end item 5 make the plan run from 22:00 to 06:00.
        tap(plan.findViewById(R.id.plan_start_wheel), 22);
        tap(plan.findViewById(R.id.plan_end_wheel), 5);
        ViewGroup days = plan.findViewById(R.id.plan_days);
        // Checks only the boxes at indexes 5 and 6, which the list shows as "Sat Sun".
        for (int day = 0; day < 7; day++) {
            ((CheckBox) days.getChildAt(day)).setChecked(day >= 5);
        }
        plan.findViewById(R.id.plan_ok).performClick();
        back(plan);
        until(() -> "22:00 - 06:00".equals(row(list, R.id.guard_plan_time)));
        assertEquals("Sat Sun", row(list, R.id.guard_plan_days));

        click(guard.saveButton);
        until(() -> context.getString(R.string.guard_saved).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = cameraPlans().get(0).getAsJsonObject();
        assertEquals("22:00", saved.get("start_time").getAsString());
        // The camera stores a duration instead of an end time: 22:00 to 06:00 across midnight is
        // eight hours, saved as "08:00".
        assertEquals("08:00", saved.get("keep_time").getAsString());
        assertFalse(saved.get("open_status").getAsBoolean());
        // The days are saved as seven booleans, with the last two true to match Sat and Sun.
        assertEquals("[false,false,false,false,false,true,true]", saved.get("plan_exist_of_days").toString());
        JsonObject platform = PlatformData.device(server, ID);
        assertEquals(0, platform.get("guard_all_day").getAsInt());
        // The platform, unlike the camera, keeps the end time itself.
        assertEquals("06:00", platform.getAsJsonArray("guard_plans").get(0).getAsJsonObject().get("end_time").getAsString());

        // Read again from the camera, the plan ends its keep time after its start, past midnight.
        back(guard);
        HouseGuardSettingActivity again = openGuard(settings.securitySettingRl);
        RecyclerView reread = again.findViewById(R.id.guard_plan_list);
        // A fresh screen must rebuild 06:00 from the camera's start and keep time.
        until(() -> reread.getChildCount() == 1 && "22:00 - 06:00".equals(row(reread, R.id.guard_plan_time)));
    }

    @Test
    public void allDayPlanSavesAndASaveErrorIsShown() throws Exception {
        openSettings();
        HouseGuardSettingActivity guard = openGuard(settings.securitySettingRl);
        guard.allDaySwitch.performClick();
        click(guard.saveButton);
        until(() -> context.getString(R.string.guard_saved).equals(ShadowToast.getTextOfLatestToast()));
        // The all-day plan is saved as a second camera plan, after the edited first one; its
        // start, keep time and days are compared as one joined string.
        JsonObject allDay = cameraPlans().get(1).getAsJsonObject();
        assertEquals("00:00 24:00 7", allDay.get("start_time").getAsString() + " " + allDay.get("keep_time").getAsString()
                + " " + allDay.get("days").getAsInt());
        assertEquals(1, PlatformData.device(server, ID).get("guard_all_day").getAsInt());

        // With the camera offline, the next save fails, and the toast carries code C3001.
        camera.setState("offline");
        click(guard.saveButton);
        until(() -> context.getString(R.string.setting_set_fail, "C3001").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushTypesAndIntervalAreReadAndSetOnThePlatformAndAFailedSetSaysSo() throws Exception {
        openSettings();
        // The notification row opens the same screen class; here the test waits on the push
        // switches instead of the plan list.
        HouseGuardSettingActivity guard = openGuard(settings.notifyManangeRl);
        until(() -> guard.motionPush.isChecked());
        assertFalse(guard.soundPush.isChecked());
        assertEquals(context.getString(R.string.push_duration_value, 60), text(guard.durationText));

        guard.soundPush.performClick();
        click(guard.findViewById(R.id.push_duration_rl));
        // Item 3 of the duration dialog stores 300 on the platform, and the row then shows 300.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(3);
        JsonObject platform = PlatformData.device(server, ID);
        until(() -> platform.getAsJsonObject("type_switch").get("sound").getAsInt() == 1
                && platform.get("push_duration").getAsInt() == 300
                && context.getString(R.string.push_duration_value, 300).equals(text(guard.durationText)));

        // Once signed out, the platform refuses sets, so both the motion switch and the duration
        // choice end in set_fail.
        PlatformData.signOut(server);
        guard.motionPush.performClick();
        until(() -> context.getString(R.string.set_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast makes the next wait need a new failure toast, not the one left over
        // from the switch.
        ShadowToast.reset();
        click(guard.findViewById(R.id.push_duration_rl));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        until(() -> context.getString(R.string.set_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The refused choice of item 0 leaves the platform's duration at 300.
        assertEquals(300, platform.get("push_duration").getAsInt());
    }
}
