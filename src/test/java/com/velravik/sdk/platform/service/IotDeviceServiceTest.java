/*
 * Exercises the IoT device services under a logged-in session. It lists an infrared hub's
 * sub-devices and checks that they land in DeviceCache, adds and deletes sub-devices, stores
 * custom data per channel and property type, and delivers a garage door answer to a callback. Each
 * test logs in before calling a service and reads each observable synchronously with
 * toBlocking().single().
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.iotdevice.ControlGarageDoorResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IotDeviceServiceTest extends PlatformTestBase {

    @Test
    public void subDevicesOfAHubGoIntoTheCache() {
        login("hms-code-alice");
        IotDeviceService service = IotDeviceService.getService();

        // Listing returns one sub-device and also caches it. The next assertion finds it under the
        // hub's device id C314000001, not under the address passed to the call.
        assertEquals(1, service.listInfraredSubDevices(3001, "A0:B1:C2:00:00:01").toBlocking().single().subDevices.size());
        assertTrue(DeviceCache.getInstance().getSubDeviceList("C314000001").stream().anyMatch(d -> d.getDeviceId().equals("IR0001")));
        // After one more sub-device is added, the same list call counts 2, so the list reflects
        // additions made in this session.
        service.addInfraredSubDevice(3001, "battery", "A0:B1:C2:00:00:01", ProductType.INFRARED_HUB).toBlocking().single();
        assertEquals(2, service.listInfraredSubDevices(3001, "A0:B1:C2:00:00:01").toBlocking().single().subDevices.size());
        service.deleteInfraredDevice(3001, "A0:B1:C2:00:00:01", "IR0001").toBlocking().single();
        // Deleting IR0001 a second time fails, and errorCode surfaces the platform's code 100001
        // in place of a value.
        assertEquals(100001, errorCode(service.deleteInfraredDevice(3001, "A0:B1:C2:00:00:01", "IR0001")));
    }

    @Test
    public void customDataIsKeptByChannelAndKey() {
        login("hms-code-alice");
        IotBlobDeviceService service = IotBlobDeviceService.getService();

        // The string stored under channel ch1 and IR_CONTROLLER is read back unchanged as the data
        // field.
        service.setDeviceCustomData(3001, "ch1", PropertyType.IR_CONTROLLER, "[\"tv\"]").toBlocking().single();
        assertEquals("[\"tv\"]", service.getDeviceCustomData(3001, "ch1", PropertyType.IR_CONTROLLER).toBlocking().single().data);
    }

    @Test
    public void garageDoorAnswerReachesTheCallbackOnTheMainThread() throws Exception {
        login("hms-code-alice");
        Device door = new Device();
        door.setDeviceId("C314000001");
        final List<ControlGarageDoorResult> answers = new ArrayList<>();

        // controlGarageDoor reports through an Action1 and not an observable, so the result is
        // collected into a list.
        IotDeviceService.getService().getGarageDoorFunc(door).controlGarageDoor(1, new Action1<ControlGarageDoorResult>() {
            @Override
            public void call(ControlGarageDoorResult result) {
                answers.add(result);
            }
        });
        // The answer is checked only after the main looper has been idled until the callback has
        // added it.
        idleMainUntil(() -> !answers.isEmpty());

        assertTrue(answers.get(0).isOpen());
    }
}
