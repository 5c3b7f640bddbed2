/*
 * Checks PlatformDeviceService after login. It maps host device ids to platform ids, reads gallery
 * ids, and assigns each listed device an ownership status while filling DeviceCache. The cloud
 * token returned by login is passed into getPlugDeviceListInfo, and the devices helper builds
 * PlugDevInfo inputs that carry only an id.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.utils.device.DeviceHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlatformDeviceServiceTest extends PlatformTestBase {

    @Test
    public void hostIdsAreCorrectedAndGalleryIdsRead() {
        login("hms-code-alice");
        // Ids are corrected in one call. A known host id maps to its platform id, and an id that
        // already is a platform id maps to itself. An unknown id is left out of the map entirely;
        // it does not map to null.
        HashMap<String, String> ids = PlatformDeviceService.getInstance()
                .getHilinkCorrectDeviceId(1032, Arrays.asList("hw-dev-0001", "C314000004", "hw-unknown"))
                .toBlocking().single().response;

        assertEquals("C314000001", ids.get("hw-dev-0001"));
        assertEquals("C314000004", ids.get("C314000004"));
        assertFalse(ids.containsKey("hw-unknown"));
        // The gallery body is a list, and its first entry holds the device id, the current gallery
        // id and the earlier gallery ids.
        GetDeviceGalleryIdResult.GalleryId gallery = PlatformDeviceService.getInstance()
                .getDeviceGalleryId(1033, "hw-dev-0001").toBlocking().single().response.body.get(0);
        assertEquals("C314000001", gallery.device_id);
        assertEquals("g-0001", gallery.gallery_id);
        assertEquals(Arrays.asList("g-0000"), gallery.prev_gallery_ids);
    }

    @Test
    public void deviceListGivesEachDeviceItsStatusAndFillsTheCache() {
        String cloudToken = login("hms-code-alice").getTrd_cloud_token();
        // Four devices are sent with only their ids set. The result gives them, in order, the
        // statuses own, possibly own, another owner's and shared.
        PlugGetDeviceInfoListResult result = PlatformDeviceService.getInstance().getPlugDeviceListInfo(1034, 2, cloudToken,
                "app", null, devices("C314000001", "C314000002", "C314000003", "C314000004")).toBlocking().single();

        assertEquals(PlugDevStatus.ISMY, result.getPlugDevStatus("C314000001"));
        assertEquals(PlugDevStatus.MAYBEMY, result.getPlugDevStatus("C314000002"));
        assertEquals(PlugDevStatus.ISOTHER, result.getPlugDevStatus("C314000003"));
        assertEquals(PlugDevStatus.SHARE, result.getPlugDevStatus("C314000004"));
        // For a device that belongs to another owner, the result also carries that owner's name.
        assertEquals("Bob", result.getDeviceThirdOwnerName("C314000003"));
        // The same call stores the devices in DeviceCache. There the owned one is marked as mine
        // and has its owner account and ROM version filled in.
        Device mine = DeviceCache.getInstance().getDevice("C314000001");
        assertTrue(mine.isMy());
        assertEquals("alice@example.com", mine.getOwnerAccount());
        // A device that is only possibly the user's has an owner account that differs from the
        // logged-in one.
        assertEquals("alice.work@example.com", result.getDevice("C314000002").getOwnerAccount());
        assertEquals("1.2.3", mine.getRomInfo().deviceRomCurVer);
        // The shared device is recognised from its cached entry, not from the result.
        assertTrue(DeviceHelper.isShareDevice(DeviceCache.getInstance().getDevice("C314000004")));
    }

    @Test
    public void offlineMainDeviceReachesTheCallerAsPlatformError() {
        String cloudToken = login("hms-code-alice").getTrd_cloud_token();

        // A list led by C314000005, which the test name treats as an offline main device, makes
        // the whole call fail with 100014. This happens even though C314000001 resolves on its
        // own.
        assertEquals(100014, errorCode(PlatformDeviceService.getInstance()
                .getPlugDeviceListInfo(1, 2, cloudToken, "app", null, devices("C314000005", "C314000001"))));
    }

    /**
     * Builds one PlugDevInfo per id, in the given order, with only the device id set. No ids gives
     * an empty list.
     */
    private static List<PlugDevInfo> devices(String... ids) {
        List<PlugDevInfo> devices = new ArrayList<>();
        for (String id : ids) {
            PlugDevInfo info = new PlugDevInfo();
            info.setDevice_id(id);
            devices.add(info);
        }
        return devices;
    }
}
