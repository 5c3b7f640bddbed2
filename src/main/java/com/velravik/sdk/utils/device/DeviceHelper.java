/*
 * Static helpers that classify Device objects and derive values from them for device lists and
 * video screens. Type checks read product types, device type or features, while series checks test
 * the product code against pipe-joined code lists with String.contains, and getDeviceSeries chains
 * those checks into one name. Sub-devices are resolved to their hub through DeviceCache, and owner
 * lookups for a sub-device read the hub's fields. DeviceComparator orders lists for
 * sortVideoDevice, and a process-wide calibrating flag is shared through a static getter and
 * setter.
 */
package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceHelper {

    private static final String TAG = "DeviceHelper";

    public static final String HQ3_SERIES = "hq3";

    public static boolean isMyDevice(Device device) {
        // Returns true for every input, including null, so DeviceComparator's ownership tier never
        // separates two devices and the owner lookups always take their first branch.
        return true;
    }

    public static boolean isIpc(Device device) {
        return device != null && device.getProductTypes().contains(ProductType.IPC);
    }

    public static List<String> getDeviceIdList(List<Device> data) {
        List<String> deviceIds = new ArrayList<>();
        // A null or empty list yields a new empty list; otherwise ids are copied in list order
        // with duplicates kept.
        if (data != null && !data.isEmpty()) {
            for (Device device : data) {
                deviceIds.add(device.getDeviceId());
            }

        }
        return deviceIds;
    }

    /**
     * 设备是否支持远程开关门
     */
    public static boolean isGarage(Device device) {
        return device != null && device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA;
    }

    /**
     * 是否为DVR或NVR设备
     */
    public static boolean isDvrOrNvr(Device device) {
        return device != null && (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR));
    }

    public static boolean isShareDevice(Device device) {
        if (device == null) {
            return false;
        }
        return device.getPlugDevStatus() == PlugDevStatus.SHARE;
    }

    public static boolean isVideoDevice(Device device) {
        return device != null && (device.getProductTypes().contains(ProductType.IPC)
                || device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)
                || device.getProductTypes().contains(ProductType.DOORBELL)
                || device.getProductTypes().contains(ProductType.NVR)
                || device.getProductTypes().contains(ProductType.DVR)
                || device.getProductTypes().contains(ProductType.DV));
    }


    /**
     * DVR and NVR share DVR_NVR, while DV, which isVideoDevice accepts, and every non-video type
     * throw IllegalArgumentException.
     */
    public static ServiceType getServiceType(ProductType productType) {
        if (productType == ProductType.IPC) {
            return ServiceType.IPCAM;
        } else if (productType == ProductType.DOORBELL) {
            return ServiceType.DOORBELL;
        } else if (productType == ProductType.VISUAL_GARAGE_DOOR) {
            return ServiceType.GARAGE_DOOR;
        } else if (productType == ProductType.DVR || productType == ProductType.NVR) {
            return ServiceType.DVR_NVR;
        } else {
            throw new IllegalArgumentException("only video-class device has ServiceType");
        }
    }

    public static void closeAll() {
        // Only an onNext action is supplied, so each close response is dropped.
        Velravik.get().getDeviceSdk().command()
                .closeAllConn()
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse commonResult) {
                        // 不处理结果
                    }
                });
    }

    public static String getDeviceOwnerAccount(Device device) {
        if (isMyDevice(device)) {
            // A sub-device's owner comes from its hub, which must be in DeviceCache: a miss makes
            // getHubDevice return null and the chained call throws NullPointerException. A null
            // device passes both checks and then throws on getOwnerAccount.
            return isSubDevice(device) ? getHubDevice(device).getOwnerAccount() : device.getOwnerAccount();
        } else {
            return device.getOwnerAccount();
        }
    }

    public static String getDeviceOwnerAlias(Device device) {
        if (isMyDevice(device)) {
            return isSubDevice(device) ? getHubDevice(device).getOwnerAlias() : device.getOwnerAlias();
        } else {
            return device.getOwnerAlias();
        }
    }

    /**
     * 返回主设备
     *
     * @param subDevice 子设备
     * @return 如果不是子设备，返回null
     */
    public static Device getHubDevice(Device subDevice) {
        // Returns null both for a non-sub-device and when the hub id is missing from DeviceCache,
        // so the result alone cannot tell the two apart.
        if (isSubDevice(subDevice)) {
            String hubDeviceId = subDevice.getHubDeviceId();
            return DeviceCache.getInstance().getDevice(hubDeviceId);
        }
        return null;
    }

    public static boolean isSubDevice(Device device) {
        if (device == null) {
            return false;
        }
        // A standalone device is its own hub, so hub id D1 on device D1 gives false and hub id H1
        // on device D7 gives true; TextUtils.equals treats two nulls as equal.
        return !TextUtils.equals(device.getHubDeviceId(), device.getDeviceId());
    }

    public static boolean isCalibrating() {
        return isCalibrating;
    }

    /**
     * One setCalibrating call is seen by every later isCalibrating caller; the last write wins.
     */
    protected static boolean isCalibrating = false;

    public static void setCalibrating(boolean calibrating) {
        isCalibrating = calibrating;
    }

    public static class DeviceComparator implements Comparator<Device> {

        @Override
        public int compare(Device lhs, Device rhs) {
            final OnlineType lhsOnlineType = lhs.getOnlineType();
            final OnlineType rhsOnlineType = rhs.getOnlineType();
            // SUSPEND counts as online, so online and suspended devices sort ahead of all others.
            final boolean isLhsOnline = lhsOnlineType == OnlineType.ONLINE || lhsOnlineType == OnlineType.SUSPEND;
            final boolean isRhsOnline = rhsOnlineType == OnlineType.ONLINE || rhsOnlineType == OnlineType.SUSPEND;
            final boolean isLhsMine = isMyDevice(lhs);
            final boolean isRhsMine = isMyDevice(rhs);
            final String lhsDeviceId = lhs.getDeviceId();
            final String rhsDeviceId = rhs.getDeviceId();

            if (isLhsOnline && !isRhsOnline) {
                return -1;
            } else if (!isLhsOnline && isRhsOnline) {
                return 1;
            } else {
                if (isLhsMine && !isRhsMine) {
                    return -1;
                } else if (!isLhsMine && isRhsMine) {
                    return 1;
                } else {
                    // Ties break on device id ignoring case, so a1 sorts before A2; a null lhs id
                    // throws NullPointerException.
                    return lhsDeviceId.compareToIgnoreCase(rhsDeviceId);
                }
            }
        }
    }


    public static boolean canDisplayTogetherInSplitScreen(Device dev1, Device dev2) {
        // Both devices must fall in the same family. GD spans GD01 and GD02 codes, so 113GCN with
        // 113GD9 is allowed; a null device throws from these product-code checks.
        if (isGDDevice(dev1) && isGDDevice(dev2)) {
            return true;
        }

        if (isHQ8Device(dev1) && isHQ8Device(dev2)) {
            return true;
        }

        if (isHQ3Device(dev1) && isHQ3Device(dev2)) {
            return true;
        }

        if (isHQ3SDevice(dev1) && isHQ3SDevice(dev2)) {
            return true;
        }
        return false;
    }

    public static boolean isVertical(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            // A device missing from DeviceCache counts as not portrait.
            return DeviceFeatureHelper.isPortrait(device);
        }
        return false;
    }

    public static void sortVideoDevice(List<Device> devices, Comparator<Device> comparator) {
        // Sorts the caller's list in place; Collections.sort is stable, so devices the comparator
        // ties keep their prior order.
        Collections.sort(devices, comparator);

    }


    /**
     * 用于处理是否是HQ8设备。
     */
    public static boolean isHQ8Device(Device device) {
        // contains matches any substring of the joined literal, so a partial code like 113GB also
        // matches; a null device or null product code throws NullPointerException.
        return "113GBD|113GBE|113GBU|113GC6|113GCY|113GCZ|113GCG|113GDE".contains(device.getProductCode());
    }


    public static boolean isHQ3Device(Device device) {
        return "113GA1|113G8P|113G8Q|113GB3|113GAZ|113GB0|113GBX|113GC4|113GC5".contains(device.getProductCode());
    }

    public static boolean isHQ3SDevice(Device device) {
        return "113GD6|113GD7|113GD8".contains(device.getProductCode());
    }

    public static boolean isRQ3LDevice(Device device) {
        return "113GDT|113GDQ|113GDP".contains(device.getProductCode());
    }

    /**
     * GD01 设备
     */
    public static boolean isGD01Device(Device device) {
        if (device == null) {
            return false;
        }

        return "113GCN|113GCL|113GCO".contains(device.getProductCode());
    }


    public static boolean isGD02Device(Device device) {
        if (device == null) {
            return false;
        }

        return "113GD9|113GCX|113GCW|113GCV".contains(device.getProductCode());
    }

    public static boolean isDBDevice(Device device) {
        return "113GDA|113G97|113GAI|113GBH|113GBS|113GAH".contains(device.getProductCode());
    }

    public static boolean isDBOverseaTestDevice(Device device) {
        // Exact equals, unlike the contains lists, so only the full code matches and a null
        // product code returns false.
        return "113GDA".equals(device.getProductCode());
    }

    public static boolean isGDDevice(Device device) {
        // Covers every GD01 and GD02 code plus 113GDB, 113GDC and 113GDD, so a device can be GD
        // here yet get no series from getDeviceSeries.
        return "113GCN|113GCL|113GCO|113GCV|113GCW|113GCX|113GDB|113GDC|113GD9|113GDD".contains(device.getProductCode());
    }


    public static boolean isFishDevice(Device device) {
        return device != null && device.getDeviceType() == DeviceType.FISH_EYE_IPC;
    }

    public static boolean isFishExternal(Device device) {
        return device != null && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    public static boolean isDZDevice(Device device) {
        return "113GCK|113GCJ|113GCF|113GDF".contains(device.getProductCode());
    }

    public static boolean isEapilDevice(Device device) {
        return device != null && device.getFeatures().contains(Feature.EAPIL_720_FISH_EYE);
    }

    public static boolean isRing(Device device) {
        return device != null && device.getDeviceType() == DeviceType.RING;
    }

    @Nullable
    public static String getDeviceSeries(Device device) {
        if (device == null) {
            return null;
        }

        // The first matching check wins; no full code in these lists belongs to two series.
        if (isGD01Device(device)) {
            return "gd01";
        } else if (isGD02Device(device)) {
            return "gd02";
        } else if (isHQ8Device(device)) {
            return "hq8";
        } else if (isHQ3Device(device)) {
            return HQ3_SERIES;
        } else if (isHQ3SDevice(device)) {
            return "hq3s";
        } else if (isDZDevice(device)) {
            return "dz01";
        } else if (isRQ3LDevice(device)) {
            return "rq3l";
        } else {
            // Unmatched codes, such as 113GDA, which only the DB lists hold, are logged at warn
            // level and yield null.
            Logger.warn(TAG, "getDeviceSeries unknown device." + device.getProductCode());
            return null;
        }
    }
}
