/*
 * Drives InfraredActivity through Robolectric for the test page's camera hub and checks that its
 * remote list stays in step with the platform's sub-devices and the host's IR controllers. Setup
 * opens the screen from the page and waits for the first list and sync label. Helpers read rows by
 * position, click row buttons by remote name, and query the host and platform directly. Work
 * finishes asynchronously, so each action is followed by until() on a visible condition before
 * anything is asserted.
 */
package com.velravik.video.player.infrared.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.playback.PageTestBase;
import com.google.gson.JsonObject;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.platform.service.IotDeviceService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The settings' IR remote row opens the screen for the page's camera, whose hub has the remote
 * "TV" (IR0001) on the platform.
 */
public class InfraredActivityTest extends PageTestBase {
    private InfraredActivity hub;

    @Before
    public void openHub() throws Exception {
        // start only fires an intent from the page. The activity is then built from that same
        // intent, so it receives whatever start put into it.
        InfraredActivity.start(screen.get(), VelravikApplication.getInstance().deviceId);
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        hub = Robolectric.buildActivity(InfraredActivity.class, intent).setup().get();
        // Setup finishes only once one remote is listed and the sync label has text, so tests can
        // parse hostRemotes right away.
        until(() -> remotes() == 1 && !synced().isEmpty());
    }

    private ViewGroup list() {
        return hub.findViewById(R.id.infrared_list);
    }

    private int remotes() {
        return list().getChildCount();
    }

    /**
     * Each row is a ViewGroup whose first child is the TextView holding the remote's name.
     */
    private String name(int row) {
        return ((TextView) ((ViewGroup) list().getChildAt(row)).getChildAt(0)).getText().toString();
    }

    /**
     * Taps the button of the row of the remote with this name.
     */
    private void tap(String name, int button) {
        // Rows are scanned rather than indexed because a new remote may sort before or after TV.
        // Every row whose name matches is clicked.
        for (int row = 0; row < remotes(); row++) {
            if (name.equals(name(row))) {
                ((ViewGroup) list().getChildAt(row)).findViewById(button).performClick();
            }
        }
    }

    private void type(int field, String text) {
        ((EditText) hub.findViewById(field)).setText(text);
    }

    private String synced() {
        return ((TextView) hub.findViewById(R.id.infrared_synced)).getText().toString();
    }

    /**
     * The remotes that the host has, as the screen last synced them.
     */
    private int hostRemotes() {
        // Every non-digit is stripped from the label, so a label reading "Synced 3" gives 3. A
        // label without digits makes parseInt throw.
        return Integer.parseInt(synced().replaceAll("\\D", ""));
    }

    /**
     * The host's controllers, as JSON.
     */
    private String hostControllers() {
        // A one-element array lets the anonymous callback hand back the response. The value is
        // read right after the call, so it is null unless onSuccess ran before syncIRController
        // returned.
        String[] controllers = new String[1];
        SmarthomeManager2.getInstance(context).syncIRController(ID, new ICallback() {
            @Override
            public void onSuccess(int resultCode, String message, String response) {
                controllers[0] = response;
            }

            @Override
            public void onFailure(int resultCode, String message, String response) {
            }
        });
        return controllers[0];
    }

    private int platformRemotes() {
        // Counts the hub's sub-devices as the platform lists them now, whatever the screen shows.
        return IotDeviceService.getService().listInfraredSubDevices(1001, ID).toBlocking().single().subDevices.size();
    }

    @Test
    public void remoteIsAddedRenamedAndDeletedOnTheHubAndTheHost() throws Exception {
        // The host's count is read first, and later waits compare against it as a baseline, not
        // against a fixed number.
        int onHost = hostRemotes();
        assertEquals("TV", name(0));

        type(R.id.infrared_name, "Fan");
        hub.findViewById(R.id.infrared_add).performClick();
        // Adding waits for three things: a second row, one more controller on the host, and a row
        // named Fan in either position.
        until(() -> remotes() == 2 && hostRemotes() == onHost + 1 && (name(0) + name(1)).contains("Fan"));
        // The platform's sub-device list must also hold the new remote, found by its like_name.
        assertTrue(IotDeviceService.getService().listInfraredSubDevices(1001, ID).toBlocking().single().subDevices.stream()
                .anyMatch(remote -> "Fan".equals(remote.like_name)));
        // The host returns its controllers as JSON, and the new remote appears there with the name
        // Fan.
        assertTrue(hostControllers().contains("\"name\":\"Fan\""));

        type(R.id.infrared_name, "Desk fan");
        // Rename takes the text from the name field, so the field is set before the Fan row's
        // rename button is tapped. The renamed row then sorts first.
        tap("Fan", R.id.infrared_rename);
        until(() -> name(0).equals("Desk fan"));

        tap("Desk fan", R.id.infrared_delete);
        // Deleting brings the screen back to one row and the host back to its starting count. The
        // platform is checked as well.
        until(() -> remotes() == 1 && hostRemotes() == onHost);
        assertEquals(1, platformRemotes());
    }

    @Test
    public void remoteThatTheHostRefusesIsTakenOffTheHubAgain() throws Exception {
        // Clearing the host's account makes the host refuse the add. The account is restored in
        // finally so that later tests get a working host.
        SmarthomeManager2 host = SmarthomeManager2.getInstance(context);
        JsonObject account = host.account;
        host.account = null;
        try {
            // The first row's view is kept so the wait can notice when the list is rebuilt after
            // the add is rolled back.
            View before = list().getChildAt(0);
            type(R.id.infrared_name, "Fan");
            hub.findViewById(R.id.infrared_add).performClick();
            until(() -> list().getChildAt(0) != before);
        } finally {
            host.account = account;
        }
        // After the rollback, both the screen and the platform hold only TV again.
        assertEquals(1, remotes());
        assertEquals(1, platformRemotes());
    }

    @Test
    public void hubsRemotesAreNoCamerasOfTheSameScreenPage() {
        // Opening the multi-screen page passes a deviceIds list. The camera is in it, but its IR
        // remote is not.
        click(R.id.player_multi_screen);
        List<String> shown = shadowOf(screen.get()).getNextStartedActivity().getStringArrayListExtra("deviceIds");
        assertTrue(shown.contains(ID));
        assertFalse(shown.contains("IR0001"));
    }

    @Test
    public void keysOfARemoteAreReadAndSaved() throws Exception {
        // A dash in the data field lets the wait detect when loading the remote's keys replaces
        // it. TV starts with no keys, so the field becomes empty.
        type(R.id.infrared_data, "-");
        list().getChildAt(0).findViewById(R.id.infrared_item).performClick();
        until(() -> ((TextView) hub.findViewById(R.id.infrared_data)).getText().length() == 0);
        type(R.id.infrared_data, "power,volume");
        hub.findViewById(R.id.infrared_save).performClick();
        // The save is confirmed by the infrared_saved toast.
        until(() -> hub.getString(R.string.infrared_saved).equals(ShadowToast.getTextOfLatestToast()));

        // Resetting the field to the dash and reopening the row shows that the keys were reloaded,
        // not merely left in the field.
        type(R.id.infrared_data, "-");
        list().getChildAt(0).findViewById(R.id.infrared_item).performClick();
        until(() -> ((TextView) hub.findViewById(R.id.infrared_data)).getText().toString().equals("power,volume"));
    }
}
