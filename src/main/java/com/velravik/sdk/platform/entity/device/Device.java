/*
 * A mutable record of one platform device, filled through setters and read by other SDK parts.
 * Besides its accessors, it builds a fresh CmdDeviceInfo for opening a connection and derives
 * ownership from plugDevStatus. setAccessAuth sets the connection credentials as a pair. The rom
 * info is created lazily when a firmware version is first set. The audio sample rates are fixed.
 * Lists and maps are stored by reference as given.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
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
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.romupgrade.RomCheckEntity;

import java.util.HashMap;
import java.util.List;

/**
 * A device of the platform's device lists, as DeviceCache keeps it.
 */
public class Device {

    /**
     * Marks the device as picked in the multi-screen selection.
     */
    public DeviceCheck deviceCheck;

    private String deviceId;
    private String alias;
    private DeviceType deviceType;
    private GetType getType;
    private String ip;
    /**
     * Null until setOnlineType is called.
     */
    private OnlineType onlineType;
    private String ownerAccount;
    private String ownerAlias;
    /**
     * Set as given; a list is not copied, so later changes to it show through getProductTypes.
     */
    private List<ProductType> productTypes;
    private int channelNum;
    private String location;
    private List<Feature> features;
    private String productConfig;
    private long deviceBindTime;
    private String productCode;
    private String sn;
    private CollectionType collectionType;
    private ShareType shareType;
    private List<NetworkConfigureMethod> supportNetworkConfigureMethods;
    private String hubDeviceId;
    private long offlineTime;
    private String userId;
    /**
     * Written only together with userId through setAccessAuth.
     */
    private String password;
    private boolean supportIR;
    /**
     * Created by setDeviceRomCurVer when null, or replaced outright by setRomInfo.
     */
    private RomCheckEntity romInfo;
    private PlugDevStatus plugDevStatus;
    /**
     * For each function class, the constraint of each control command that function supports. It
     * stays null until setConstraintHashMap is called.
     */
    private HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap;

    /**
     * A video connection; name and password stay empty and the live type is NORMAL.
     */
    public CmdDeviceInfo getCmdDeviceInfo() {
        return getCmdDeviceInfo(ConnectWay.VIDEO);
    }

    /**
     * Each call builds a new object from deviceId and deviceType as they are at that moment, so a
     * later setDeviceId does not reach an info that was already built. The name and password are
     * empty strings; they are not taken from the userId and password fields.
     */
    public CmdDeviceInfo getCmdDeviceInfo(ConnectWay connectWay) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(deviceType);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("");
        info.setDevice_pass("");
        info.setConnectWay(connectWay);
        return info;
    }

    /**
     * True when the platform answered that this device is the user's own.
     */
    public boolean isMy() {
        // A null plugDevStatus gives false, as does any status other than ISMY.
        return plugDevStatus == PlugDevStatus.ISMY;
    }

    /**
     * The account id and password that the device's connection logs in with.
     */
    public void setAccessAuth(String userId, String password) {
        // Both values are replaced together; passing nulls clears both.
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The speaker and microphone of the cameras run at 8 kHz.
     */
    public int getAudioTrackSampleRate() {
        // The same value for every device type, with no field consulted.
        return 8000;
    }

    public int getAudioRecordSampleRate() {
        return 8000;
    }

    /**
     * The version also becomes the rom info that the feature checks read.
     */
    public void setDeviceRomCurVer(String deviceRomCurVer) {
        // The entity is made only on the first call and takes the deviceId of that moment. For
        // example, with deviceId "A", setDeviceRomCurVer("v1") creates an entity with id "A". A
        // later setDeviceId("B") followed by setDeviceRomCurVer("v2") changes only the version, so
        // the id stays "A".
        if (romInfo == null) {
            romInfo = new RomCheckEntity();
            romInfo.deviceId = deviceId;
        }
        // When setRomInfo supplied the entity, only its version is overwritten and its own
        // deviceId is kept.
        romInfo.deviceRomCurVer = deviceRomCurVer;
    }

    public RomCheckEntity getRomInfo() {
        return romInfo;
    }

    public void setRomInfo(RomCheckEntity romInfo) {
        // Passing null resets the field, so the next setDeviceRomCurVer creates a fresh entity.
        this.romInfo = romInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setGetType(GetType getType) {
        this.getType = getType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        // Taken as given, with no check for zero or a negative count.
        this.channelNum = channelNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setProductConfig(String productConfig) {
        this.productConfig = productConfig;
    }

    public void setDeviceBindTime(long deviceBindTime) {
        this.deviceBindTime = deviceBindTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> methods) {
        this.supportNetworkConfigureMethods = methods;
    }

    public String getHubDeviceId() {
        return hubDeviceId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    public void setOfflineTime(long offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setSupportIR(boolean supportIR) {
        this.supportIR = supportIR;
    }

    public PlugDevStatus getPlugDevStatus() {
        return plugDevStatus;
    }

    public void setPlugDevStatus(PlugDevStatus plugDevStatus) {
        // The value read by isMy.
        this.plugDevStatus = plugDevStatus;
    }

    public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getConstraintHashMap() {
        // Returns the live map, so changes made through it alter this device's constraints.
        return constraintHashMap;
    }

    public void setConstraintHashMap(HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
        // Stored by reference, not copied.
        this.constraintHashMap = constraintHashMap;
    }
}
