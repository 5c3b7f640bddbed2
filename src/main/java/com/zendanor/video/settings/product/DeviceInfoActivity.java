/*
 * Screen showing one device's details: owner, id, serial, producer, product type, firmware, IP,
 * MAC and SDK version. onCreate binds the views, wraps the producer, product-type, firmware and IP
 * rows each in a LoadStateHelper, reads the device id from the intent and creates the presenter.
 * Every onResume re-reads the device from DeviceCache and asks the presenter for product info,
 * firmware and IP. Results come back through the DeviceInfoView methods, which set text and mark
 * rows loaded or failed. Each reload button repeats one request and puts its row back into
 * loading.
 */
package com.zendanor.video.settings.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.devicefeature.DeviceFeatureCompat;
import com.garviza.video.plugin.c314.setting.widget.LoadStateHelper;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.settings.product.model.DeviceInfoModel;
import com.zendanor.video.settings.product.presenter.DeviceInfoPresenter;
import com.zendanor.video.settings.product.presenter.DeviceInfoPresenterImpl;

public class DeviceInfoActivity extends BaseActivity implements DeviceInfoView {
    /**
     * Intent extra key: start writes the device id under it, and readDeviceIdFromIntent reads it
     * back.
     */
    public static final String EXTRA_DEVICE_ID = "KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_iot_product_owner_tv)
    TextView ownerTv;
    @BindView(R.id.velravik_setting_iot_product_deviceid)
    TextView deviceIdTv;
    @BindView(R.id.velravik_setting_iot_product_sn)
    TextView SnTv;
    @BindView(R.id.velravik_setting_iot_product_producer)
    TextView producerTv;
    @BindView(R.id.velravik_setting_iot_product_product_type)
    TextView productTypeTv;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.tv_firmware_version)
    TextView tvFirmwareVersion;
    @BindView(R.id.tv_ipaddress)
    TextView tvIp;
    @BindView(R.id.tv_macaddress)
    TextView tvMac;
    @BindView(R.id.tv_sdk_version)
    TextView tvSDKVersion;
    @BindView(R.id.product_producer_progress)
    ProgressBar productProduceBar;
    @BindView(R.id.product_producer_reload)
    TextView productProduceReload;
    @BindView(R.id.product_type_progress)
    ProgressBar productTypeBar;
    @BindView(R.id.product_type_reload)
    TextView productTypeReload;
    @BindView(R.id.firmware_version_progress)
    ProgressBar firmwareBar;
    @BindView(R.id.firmware_reload)
    TextView firmwareReload;
    @BindView(R.id.ipaddress_reload)
    TextView ipddressReload;
    @BindView(R.id.ip_progress)
    ProgressBar ipddressBar;
    @BindView(R.id.ip_rl)
    RelativeLayout iprl;
    @BindView(R.id.velravik_setting_iot_product_sn_rl)
    RelativeLayout SnProduct;

    /**
     * Each helper joins one row's progress bar, value text and reload button, and is switched
     * among LOADING, LOADED and FAILED. All four are built in onCreate after binding, because they
     * take the bound views.
     */
    private LoadStateHelper firmwareLoader;
    private LoadStateHelper ipLoader;
    private LoadStateHelper productTypeLoader;
    private LoadStateHelper producerLoader;




    /**
     * Device id from the launching intent. It stays null when the extra is absent.
     */
    private String deviceId;
    /**
     * Device as found in the cache at the latest onResume, or null when the cache had none. The
     * reload handlers do nothing while it is null.
     */
    private Device device;

    DeviceInfoPresenter presenter;

    private void initViews() {
        titleTv.setText(R.string.dev_info);
        // The producer row is marked loaded up front; showManufacturer fills its text.
        producerLoader.setState(producerLoader,LoadStateHelper.LOADED);
        // When the application hides extra info, the MAC and SDK rows are hidden, though onResume
        // still writes their text.
        if (VelravikApplication.hidesExtraDeviceInfo()) {
            findViewById(R.id.mac_info_layout).setVisibility(View.GONE);
            findViewById(R.id.sdk_info_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 获取intent里面传进来的设备Id
     */
    private void readDeviceIdFromIntent(){
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        } else {
            // finish() only schedules closing. onCreate still goes on to initViews and builds the
            // presenter, with deviceId left null.
            finish();
        }
    }

    public static void start(Context context, String deviceId){
        // Explicit intent for this activity, carrying the device id as its only extra.
        Intent intent = new Intent();
        intent.setClass(context, DeviceInfoActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showDeviceId(String deviceId) {
        deviceIdTv.setText(deviceId);
    }



    /**
     * Also reached with an empty string for offline devices, which marks the IP row loaded rather
     * than failed.
     */
    @Override
    public void showIp(String ip) {
        tvIp.setText(ip);
        this.ipLoader.setState(ipLoader,LoadStateHelper.LOADED);
    }

    @Override
    public void showProductType(String productType) {
        productTypeTv.setText(productType);
        this.productTypeLoader.setState(productTypeLoader,LoadStateHelper.LOADED);
    }

    @Override
    public void showFirmwareVersion(String firmwareVersion) {
        // The version is the format argument of the cur_rom_ver string resource.
        tvFirmwareVersion.setText(getString(R.string.cur_rom_ver,firmwareVersion));
        this.firmwareLoader.setState(firmwareLoader,LoadStateHelper.LOADED);
        // Compared part by part as numbers. At or above this value the IP row is hidden.
        if(DeviceFeatureCompat.versionGreaterThan(firmwareVersion, "1.0.0.212"))
            iprl.setVisibility(View.GONE);
    }


    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_device_info);

        // Binding must come before the loaders below, which hold the bound views, and before
        // initViews, which uses titleTv and producerLoader.
        ButterKnife.bind(this);
        producerLoader =new LoadStateHelper(productProduceBar,producerTv,productProduceReload);
        productTypeLoader = new LoadStateHelper(productTypeBar, productTypeTv, productTypeReload);
        firmwareLoader = new LoadStateHelper(firmwareBar, tvFirmwareVersion, firmwareReload);
        ipLoader = new LoadStateHelper(ipddressBar, tvIp, ipddressReload);


        readDeviceIdFromIntent();
        initViews();

        presenter = new DeviceInfoPresenterImpl(new DeviceInfoModel(),this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so coming back to this screen picks up the cache's latest
        // device data.
        device = DeviceCache.getInstance().getDevice(deviceId);
        // With no cached device, three rows are marked failed and nothing is requested. The
        // producer row keeps the loaded state set in initViews, and the owner, MAC and SDK text
        // stay unset.
        if (null == device) {
            productTypeLoader.setState(productTypeLoader,LoadStateHelper.FAILED);
            firmwareLoader.setState(firmwareLoader,LoadStateHelper.FAILED);
            ipLoader.setState(ipLoader,LoadStateHelper.FAILED);
            return;
        }

        // For a custom brand, a shared device shows its owner alias and any other device shows the
        // signed-in user name. Other builds choose by isSelfOwner instead: when it is false, the
        // alias is shown.
        if(VelravikApplication.isCustomBrand()){
            ownerTv.setText(DeviceHelper.isShareDevice(device)?device.getOwnerAlias(): VelravikApplication.getInstance().getUserName());
        } else{
            ownerTv.setText(!VelravikApplication.getInstance().isSelfOwner()?device.getOwnerAlias():VelravikApplication.getInstance().getUserName());
        }

        LogUtil.e("lll", "sn :" + device.getSn());
        // The producer and product-type reload buttons both send this same product-info request.
        presenter.loadProductInfo(deviceId);
        presenter.loadFirmwareVersion(deviceId);
        // An offline device gets no IP request. Its row is shown as loaded and blank through
        // showIp("").
        if (device == null || OnlineType.OFFLINE.equals(device.getOnlineType()))
            showIp("");
        else
            presenter.loadIpAddress(deviceId);
        // MAC text is written only for a custom brand, while the SDK version below is written for
        // every build.
        if(VelravikApplication.isCustomBrand()){
            tvMac.setText(VelravikApplication.getInstance().getMacAddress());
        }
        tvSDKVersion.setText(VelravikApplication.getInstance().getSdkVersion());
    }

    @Override
    public void showProductTypeError() {
        productTypeLoader.setState(productTypeLoader,LoadStateHelper.FAILED);
    }

    @Override
    public void showIpError() {
        ipLoader.setState(ipLoader,LoadStateHelper.FAILED);
    }

    @Override
    public void showFirmwareError() {
        firmwareLoader.setState(firmwareLoader,LoadStateHelper.FAILED);
    }

    /**
     * The time value is ignored.
     */
    @Override
    public void showUnused(String time) {

    }

    @Override
    public void showManufacturer(String Manufacturer) {
        // A custom brand shows the fixed manufacturer_company string in place of the presenter's
        // value. The row is marked loaded either way.
        if (VelravikApplication.isCustomBrand())
            producerTv.setText(getResources().getString(R.string.manufacturer_company));
        else
            producerTv.setText(Manufacturer);
        producerLoader.setState(producerLoader,LoadStateHelper.LOADED);
    }
    @Override
    public void showSn(String Sn) {
        LogUtil.e("lll", "sn :" + Sn);
        // The serial row is shown only for a non-empty serial that differs from the device id, so
        // a serial equal to deviceId hides it. The text is set in both cases.
        if(!Sn.isEmpty() && !Sn.equals(deviceId)){
            SnProduct.setVisibility(View.VISIBLE);
            SnTv.setVisibility(View.VISIBLE);
        }
        else{
            SnProduct.setVisibility(View.GONE);
            SnTv.setVisibility(View.GONE);
        }
        SnTv.setText(Sn);
    }

    @OnClick(R.id.product_producer_reload)
    void onProduceReload() {
        // Reloads run only when onResume found the device. The request is sent first, and the row
        // is switched to loading afterwards.
        if (device != null) {
            presenter.loadProductInfo(deviceId);
            producerLoader.setState(producerLoader,LoadStateHelper.LOADING);
        }
    }
    @OnClick(R.id.product_type_reload)
    void onProduceTypeReload() {
        // This is the same product-info request as the producer reload, but only the product-type
        // row is shown as loading.
        if (device != null) {
            presenter.loadProductInfo(deviceId);
            productTypeLoader.setState(productTypeLoader,LoadStateHelper.LOADING);
        }
    }
    @OnClick(R.id.firmware_reload)
    void onFirmwareReload() {
        // Requests the firmware again. showFirmwareVersion or showFirmwareError later moves the
        // row out of loading.
        if (device != null) {
            presenter.loadFirmwareVersion(deviceId);
            firmwareLoader.setState(firmwareLoader,LoadStateHelper.LOADING);
        }
    }
    @OnClick(R.id.ipaddress_reload)
    void onIpReload() {
        // Requests the IP again even if the device was offline at the last resume.
        if (device != null) {
            presenter.loadIpAddress(deviceId);
            ipLoader.setState(ipLoader,LoadStateHelper.LOADING);
        }
    }

}
