/*
 * Checks DeviceDao's round trip for one device row. getDeviceById supplies a row, two saves with
 * different likeName values leave one row holding the latest name, and deleteDevice removes it.
 */
package com.velravik.sdk.platform.cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DeviceDaoTest {

    @Test
    public void deviceRowIsSavedUpdatedAndDeleted() {
        DeviceDao dao = new DeviceDao(RuntimeEnvironment.getApplication());
        DbDevice device = dao.getDeviceById("C314000001");
        device.likeName = "Hall";
        dao.saveOrUpdateDevice(device);
        device.likeName = "Living room";
        // Saving the same id a second time updates the existing row rather than adding another
        // one.
        dao.saveOrUpdateDevice(device);

        assertEquals(1, dao.findAllDevice().size());
        assertEquals("Living room", dao.findDeviceById("C314000001").likeName);
        dao.deleteDevice("C314000001");
        assertNull(dao.findDeviceById("C314000001"));
    }
}
