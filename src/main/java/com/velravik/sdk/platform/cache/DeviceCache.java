/*
 * Keeps one in-process map of devices, keyed by device id, and answers queries over it. The
 * updateDevice overloads merge three kinds of server record into Device objects. For two of those
 * kinds they also derive the device type from product types and features, and cut the product
 * types of IPCs the user does not own down to IPC alone. The removeDelete methods prune ids
 * missing from a fresh server list, and the getters filter the map by ownership, online state,
 * product type, device type, hub or split-screen pairing. The instance is a lazily built
 * singleton; release drops both the map and the instance, so the next getInstance starts empty.
 */
package com.velravik.sdk.platform.cache;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugDeviceInfo;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCache {
    private static final String TAG = DeviceCache.class.getSimpleName();
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance; release sets it back to null.
     */
    private static volatile DeviceCache mInstance;
    /**
     * Maps device id to Device. The getters hand out the cached Device objects themselves, so a
     * setter called on a returned Device changes the cached entry too. release sets this to null,
     * and putDevice and the updateDevice overloads rebuild it when it is null.
     */
    private ConcurrentHashMap<String, Device> mDeviceCacheMap;

    /**
     * The order of the checks decides the result. An owned device typed [IPC, HUB] becomes
     * IPC_HUB. The same device shared with the user and carrying FISH_EYE becomes FISH_EYE_IPC;
     * without a fish-eye feature it becomes IPC. When no branch matches, or an NVR or DVR has null
     * features, the type already set is kept, which in the updateDevice callers is IPC.
     */
    private void setDeviceType(Device device) {
        if (device == null) {
            return;
        }

        if (device.getProductTypes() == null) {
            return;
        }

        // 兼容处理，有的设备同时拥有IPC和HUB设备类型
        if (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB) && DeviceHelper.isMyDevice(device)) {
            device.setDeviceType(DeviceType.IPC_HUB);
        } else if (device.getProductTypes().contains(ProductType.IPC) && (device.getFeatures().contains(Feature.FISH_EYE) || device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL) || device.getFeatures().contains(Feature.EAPIL_720_FISH_EYE))) {
            device.setDeviceType(DeviceType.FISH_EYE_IPC);
        } else {
            if (device.getProductTypes().contains(ProductType.IPC) || (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB) && !DeviceHelper.isMyDevice(device))) {
                // ipc
                device.setDeviceType(DeviceType.IPC);
            } else if (device.getProductTypes().contains(ProductType.NVR)) {
                // NVR
                if (device.getFeatures() != null) {
                    // For both NVR and DVR, MULTI_CHAN is tested before NO_MULTI_CHAN and SPLIT,
                    // so a device listing several of these features takes the first match.
                    if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                        device.setDeviceType(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
                    } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                        device.setDeviceType(DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL);
                    } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                        device.setDeviceType(DeviceType.NVR_SPLIT);
                    } else {
                        device.setDeviceType(DeviceType.NVR);
                    }
                }
            } else if (device.getProductTypes().contains(ProductType.DVR)) {
                // DVR
                if (device.getFeatures() != null) {
                    if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                        device.setDeviceType(DeviceType.DVR_NO_MIX_MULTI_CHANNEL);
                    } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                        device.setDeviceType(DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL);
                    } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                        device.setDeviceType(DeviceType.DVR_SPLIT);
                    } else {
                        device.setDeviceType(DeviceType.DVR);
                    }
                }
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                device.setDeviceType(DeviceType.RING);
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                device.setDeviceType(DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA);
            } else if (device.getProductTypes().contains(ProductType.DV)){
                device.setDeviceType(DeviceType.DV);
            }
        }

    }

    /**
     * Sets the IR flag, then replaces the product type list of an IPC the user does not own with
     * [IPC] alone. For example, a shared [IPC, HUB] becomes [IPC], so product-type queries no
     * longer return it as a hub. Product types must be non-null here because they are read without
     * a check.
     */
    private void setProductType(Device device) {
        // 设置是否是红外设备
        device.setSupportIR(device.getProductTypes().contains(ProductType.INFRARED_HUB));
        // 非自己的IPC设备只保留IPC产品类型
        if (device.getProductTypes().contains(ProductType.IPC)&& !DeviceHelper.isMyDevice(device)) {
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.IPC);
            device.setProductTypes(productTypes);
        }
    }

    private DeviceCache() {
        mDeviceCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * The unsynchronized first read keeps the common path lock-free; the second read under the
     * class lock stops two threads from each building an instance.
     */
    public static DeviceCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCache();
                }
            }
        }
        return mInstance;
    }

    public boolean containDevice(String deviceId) {
        // ConcurrentHashMap rejects null keys with an exception, so a null id is answered here as
        // not cached.
        if (deviceId == null) {
            return false;
        }

        return mDeviceCacheMap.containsKey(deviceId) ? true : false;
    }

    /**
     * Returns a fresh list on each call, so callers may change the list freely, but its elements
     * are the cached Device objects. After release it returns an empty list, not null.
     */
    public synchronized List<Device> getAllDevices() {
        if (mDeviceCacheMap != null) {
            return new ArrayList<>(mDeviceCacheMap.values());
        }
        return new ArrayList<>();
    }

    /**
     * 获取当前所有动态设备(管理的设备和接收到分享的设备)
     */
    public List<Device> getAllDynamicDevices() {
        // Owned devices are always kept. A device the user does not own is kept only if its share
        // grants alarm push permission.
        List<Device> devices = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device device : mDeviceCacheMap.values()) {
                if (DeviceHelper.isMyDevice(device)) {
                    devices.add(device);
                } else if (DeviceSharePermissionHelper.isGivenAlarmPushPermission(device)) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * 获取当前所有管理的设备
     */
    public List<Device> getAllMyDevices() {
        List<Device> devices = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device device : mDeviceCacheMap.values()) {
                if (DeviceHelper.isMyDevice(device)) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * 获取能与该设备一起显示的设备列表.
     */
    public List<Device> getCompatibleDevicesListByDeviceId(String deviceId) {
        // Returns an empty list when the reference device is not cached or the cache is empty.
        List<Device> devices = new ArrayList<>(4);

        Device device = getDevice(deviceId);
        if (device == null) {
            return devices;
        }

        List<Device> allDevices = getAllDevices();
        if (allDevices == null || allDevices.isEmpty()) {
            return devices;
        }

        // The reference device is itself in allDevices, so it appears in the result whenever it
        // has a product code and canDisplayTogetherInSplitScreen accepts it paired with itself.
        for (Device d : allDevices) {
            // A hub's sub device has no product code and shows no video.
            if (d.getProductCode() != null && DeviceHelper.canDisplayTogetherInSplitScreen(d, device)) {
                devices.add(d);
            }
        }

        return devices;
    }

    /**
     * Reads through containDevice first, so a null id yields null instead of an exception.
     */
    public synchronized Device getDevice(String deviceId) {
        if (containDevice(deviceId)) {
            return mDeviceCacheMap.get(deviceId);
        }
        return null;
    }


    /**
     * Matches the device type exactly. isOnLine keeps only devices whose state is ONLINE, which is
     * stricter than the is_exclude_offline flag of getDeviceByProductType: that flag drops only
     * OFFLINE.
     */
    public List<Device> getDeviceByDeviceType(DeviceType deviceType, boolean isMyDevice,
                                              boolean isOnLine) {
        List<Device> deviceList = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return deviceList;
        }
        for (Device device : mDeviceCacheMap.values()) {
            if (isMyDevice && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            if (isOnLine && device.getOnlineType() != OnlineType.ONLINE) {
                continue;
            }
            if (deviceType == device.getDeviceType()) {
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    /**
     * Keeps offline devices and devices that have several product types.
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean my_device) {
        return getDeviceByProductType(productType, my_device, false);
    }

    public List<Device> getDeviceByProductType(ProductType productType, boolean my_device, boolean is_exclude_offline) {
        return getDeviceByProductType(productType, my_device, is_exclude_offline, false);
    }

    /**
     * 根据产品类型获取对应的设备
     *
     * @param singleProductTypeOnly true，会过滤多产品类型设备(即拥有productTypes > 1的设备)
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean my_device, boolean is_exclude_offline, boolean singleProductTypeOnly) {
        List<Device> deviceList = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return deviceList;
        }
        for (Device device : mDeviceCacheMap.values()) {
            if (my_device) {
                if (!DeviceHelper.isMyDevice(device)) {
                    continue;
                }
            }

            // Only OFFLINE is dropped; any other online state passes.
            if (is_exclude_offline) {
                if (device.getOnlineType() == OnlineType.OFFLINE) {
                    continue;
                }
            }

            List<ProductType> types = device.getProductTypes();
            // With singleProductTypeOnly set, a device typed [IPC, HUB] is skipped even when
            // asking for IPC, while one typed [IPC] is returned. Devices with null product types
            // never match.
            if (singleProductTypeOnly && types != null && types.size() > 1) {
                continue;
            }

            if (types != null && types.contains(productType)) {
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    /**
     * Filters the list passed in, not the cache, keeping devices that DeviceHelper reports as GD01
     * or GD02. retList must be non-null.
     */
    public List<Device> getGDDevices(List<Device> retList) {
        List<Device> devices = new ArrayList<>();
        for(Device device:retList){
            if(DeviceHelper.isGD01Device(device)||DeviceHelper.isGD02Device(device)){
                devices.add(device);
            }
        }
        return devices;
    }

    /**
     * Returns the command-to-constraint map stored for funcClass on that device. It is null when
     * the device is not cached, has no constraint map, or has no entry for that class. The map
     * returned is the stored one, so changing it changes the cache.
     */
    public synchronized HashMap<SupportControlCmd, IotDeviceConstraint> getIotDeviceConstraint(String deviceId, Class<? extends BaseFunc> funcClass) {
        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> iotDeviceConstraintHashMap = device.getConstraintHashMap();
            if (iotDeviceConstraintHashMap != null) {
                return iotDeviceConstraintHashMap.get(funcClass);
            }
        }
        return null;
    }

    /**
     * Returns the device's whole stored constraint map, or null when the device is not cached.
     */
    public synchronized HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstraintMap(String deviceId) {
        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            return device.getConstraintHashMap();
        }
        return null;
    }

    public List<Device> getSubDeviceList(String deviceId) {
        List<Device> subDeviceList = new ArrayList<>();
        if (deviceId == null) {
            return subDeviceList;
        }
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null || mDeviceCacheMap.isEmpty()) {
            return subDeviceList;
        }

        for (Device device : mDeviceCacheMap.values()) {
            // Ids are compared ignoring case, and the hub itself is skipped because its hub id
            // equals its own id. For "H1", a camera with hub id "h1" is returned, but the device
            // "H1" with hub id "H1" is not.
            if (deviceId.equalsIgnoreCase(device.getHubDeviceId())&& !deviceId.equalsIgnoreCase(device.getDeviceId())) {
                subDeviceList.add(device);
            }
        }
        return subDeviceList;
    }

    public boolean isEmpty() {
        return mDeviceCacheMap.isEmpty();
    }

    /**
     * Inserts only when no entry exists for the id; an existing Device is kept unchanged, so
     * refreshing its fields must go through updateDevice. The device id must be non-null, since
     * ConcurrentHashMap rejects null keys.
     */
    public synchronized void putDevice(Device device) {
        if (device == null) {
            return;
        }
        // Rebuilds the map on an instance whose map release has set to null.
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device oldDevice = mDeviceCacheMap.get(device.getDeviceId());
        if (oldDevice == null) {
            mDeviceCacheMap.put(device.getDeviceId(), device);
        }
    }

    /**
     * The next getInstance builds a new empty cache, while code still holding this instance sees a
     * null map.
     */
    public synchronized void release() {
        mDeviceCacheMap.clear();
        mDeviceCacheMap = null;
        mInstance = null;
    }

    /**
     * Treats list as the full current server list. A null list clears the cache; otherwise every
     * cached id missing from the list is removed. For example, cached {A, B, C} with list [A, C,
     * D] leaves {A, C}, and D is not added here. Ids are matched case-sensitively.
     */
    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> list) {
        if (list == null) {
            if (mDeviceCacheMap != null) {
                mDeviceCacheMap.clear();
            }
            return;
        }
        if (mDeviceCacheMap == null) {
            return;
        }
        // Starts from every cached id and strikes out those the server still lists; the ids left
        // over are deleted.
        List<String> deviceIdList = new ArrayList<>(mDeviceCacheMap.keySet());
        for (UserDeviceListResponse.DeviceInfo device : list) {
            if (mDeviceCacheMap.containsKey(device.device_id)) {
                deviceIdList.remove(device.device_id);
            }
        }
        for (String deviceId : deviceIdList) {
            mDeviceCacheMap.remove(deviceId);
        }
    }

    /**
     * 移除删除的设备
     */
    public void removeDeletePlugDevice(List<PlugDeviceInfo> list) {
        if (list == null) {
            if (mDeviceCacheMap != null) {
                mDeviceCacheMap.clear();
            }
            return;
        }
        if (mDeviceCacheMap == null) {
            return;
        }
        // An exception while pruning is caught and ignored, so this method does not throw, and any
        // removals already made stay in effect.
        try {
            List<String> deviceIdList = new ArrayList<>(mDeviceCacheMap.keySet());
            for (PlugDeviceInfo device : list) {
                if (mDeviceCacheMap.containsKey(device.device_id)) {
                    deviceIdList.remove(device.device_id);
                }
            }
            for (String deviceId : deviceIdList) {
                mDeviceCacheMap.remove(deviceId);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when an entry was actually removed, and false when the id is absent or the
     * map was released.
     */
    public boolean removeDevice(String deviceId) {
        return mDeviceCacheMap != null && mDeviceCacheMap.remove(deviceId) != null;
    }

    /**
     * Reuses the cached Device or creates one with the record's id, overwrites its fields, stores
     * it, and writes the alias to the local device table. Returns false only for a null record.
     */
    public synchronized boolean updateDevice(PlugDeviceInfo info, String action) {
        if (info == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device oldDevice = mDeviceCacheMap.get(info.device_id);
        if (oldDevice == null) {
            oldDevice = new Device();
            oldDevice.setDeviceId(info.device_id);
        }
        // Access credentials come from the current user in UserCache and are applied again on
        // every merge.
        User user = UserCache.getCache().getUser();
        oldDevice.setAccessAuth(user.getUserDecryptId(), user.getUserPassword());
        oldDevice.setAlias(info.like_name);
        // IPC is the default; setDeviceType below replaces it when product types and features
        // match a more specific type.
        oldDevice.setDeviceType(DeviceType.IPC);
        oldDevice.setGetType(GetType.getGetType(info.get_type));
        oldDevice.setIp(info.ipaddr);
        oldDevice.setOnlineType(OnlineType.getOnlineType(info.online));
        oldDevice.setOwnerAccount(info.owner_name);
        oldDevice.setOwnerAlias(info.owner_like_name);
        oldDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(info.class_code));

        oldDevice.setChannelNum(info.channel_num);
        oldDevice.setLocation(info.location);
        oldDevice.setFeatures(Feature.handlerDeviceFeatures(info.device_feature));
        oldDevice.setProductConfig(info.product_config);
        oldDevice.setDeviceBindTime(info.device_bind_time);
        oldDevice.setDeviceRomCurVer(info.rom_cur_ver);
        // Must follow setProductTypes and setFeatures, which it reads, and must precede
        // setProductType so the type is derived from the full product list before a shared IPC's
        // list is cut down to IPC alone.
        setDeviceType(oldDevice);
        setProductType(oldDevice);
        oldDevice.setProductCode(info.product_code);
        // A Device that was already cached has had its fields changed in place above, visible to
        // other readers before this point; a new Device only becomes visible here.
        mDeviceCacheMap.put(oldDevice.getDeviceId(), oldDevice);
        // The device is also kept in the local table, which outlasts the run.
        DbDevice row = DeviceDao.getInstance().getDeviceById(info.device_id);
        // getDeviceById returns the stored row or a new unsaved row with this id, so
        // saveOrUpdateDevice below either inserts it or updates the stored row.
        row.likeName = info.like_name;
        DeviceDao.getInstance().saveOrUpdateDevice(row);
        return true;
    }

    /**
     * 更新管理器账号别名
     */
    public synchronized void updateDeviceAccountAlias(String account, String alias) {
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return;
        }
        if (account == null) {
            return;
        }
        for (Device device : mDeviceCacheMap.values()) {
            String oldAccount = device.getOwnerAccount();
            // Owner accounts are compared ignoring case, and every cached device of that owner
            // receives the new owner alias. Each device's owner account must be non-null.
            if (oldAccount.toLowerCase().equals(account.toLowerCase())) {
                device.setOwnerAlias(alias);
            }
        }
    }

    /**
     * Has no effect when the id is not cached.
     */
    public synchronized void updateDeviceAlias(String deviceId, String alias) {
        Device device = getDevice(deviceId);
        if (device != null) {
            device.setAlias(alias);
        }
    }

    /**
     * Follows the same steps as the plug-device overload. It also sets serial number, collection
     * type, share type, supported network configure methods, hub id and offline time, and writes
     * nothing to the local table.
     */
    public synchronized boolean updateDevice(UserDeviceListResponse.DeviceInfo deviceInfo) {
        Logger.debug(TAG, "updateDevcie " + deviceInfo);
        if (deviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        Device oldDevice = mDeviceCacheMap.get(deviceInfo.device_id);
        if (oldDevice == null) {
            oldDevice = new Device();
            oldDevice.setDeviceId(deviceInfo.device_id);
        }
        User user = UserCache.getCache().getUser();
        oldDevice.setAccessAuth(user.getUserDecryptId(), user.getUserPassword());
        oldDevice.setAlias(deviceInfo.like_name);
        oldDevice.setDeviceType(DeviceType.IPC);
        oldDevice.setSn(deviceInfo.sn);
        oldDevice.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        oldDevice.setGetType(GetType.getGetType(deviceInfo.get_type));
        oldDevice.setIp(deviceInfo.ipaddr);

        oldDevice.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        oldDevice.setOwnerAccount(deviceInfo.owner_name);
        oldDevice.setOwnerAlias(deviceInfo.owner_like_name);
        oldDevice.setShareType(ShareType.getShareType(deviceInfo.share_type));
        oldDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));

        oldDevice.setChannelNum(deviceInfo.channel_num);
        oldDevice.setLocation(deviceInfo.location);
        oldDevice.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        oldDevice.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        setDeviceType(oldDevice);
        setProductType(oldDevice);
        oldDevice.setHubDeviceId(deviceInfo.hub_id);
        oldDevice.setOfflineTime(deviceInfo.offline_time);
        mDeviceCacheMap.put(oldDevice.getDeviceId(), oldDevice);
        return true;
    }


    /**
     * Unlike the other overloads, this one calls neither setDeviceType nor setProductType. The
     * type therefore stays IPC, and a shared IPC keeps its full product type list. It sets no get
     * type either.
     */
    public synchronized boolean updateDevice(SubDeviceListResponse.SubDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        Device oldDevice = mDeviceCacheMap.get(deviceInfo.device_id);
        if (oldDevice == null) {
            oldDevice = new Device();
            oldDevice.setDeviceId(deviceInfo.device_id);
        }
        User user = UserCache.getCache().getUser();
        oldDevice.setAccessAuth(user.getUserDecryptId(), user.getUserPassword());
        oldDevice.setDeviceType(DeviceType.IPC);
        oldDevice.setSn(deviceInfo.sn);
        oldDevice.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        oldDevice.setIp(deviceInfo.ipaddr);

        oldDevice.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        oldDevice.setOwnerAccount(deviceInfo.owner_name);
        oldDevice.setOwnerAlias(deviceInfo.owner_like_name);
        oldDevice.setShareType(ShareType.getShareType(deviceInfo.share_type));
        oldDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        oldDevice.setAlias(deviceInfo.like_name);
        oldDevice.setChannelNum(deviceInfo.channel_num);
        oldDevice.setLocation(deviceInfo.location);
        oldDevice.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        oldDevice.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        oldDevice.setHubDeviceId(deviceInfo.hub_id);
        mDeviceCacheMap.put(oldDevice.getDeviceId(), oldDevice);
        return true;
    }

    /**
     * Each entity's device id must be cached, because the Device looked up for it is used without
     * a null check.
     */
    public void updateRomState(List<RomCheckEntity> entities) {
        if (entities == null) {
            return;
        }
        for (RomCheckEntity entity : entities) {
            getDevice(entity.deviceId).setRomInfo(entity);
        }
    }

    /**
     * Replaces the device's whole constraint map; ids that are not cached are ignored.
     */
    public synchronized void updateIotDeviceConstraint(String deviceId, HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
        if (containDevice(deviceId)) {
            getDevice(deviceId).setConstraintHashMap(constraintHashMap);
        }
    }
}
