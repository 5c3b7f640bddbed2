/*
 * Handles taps on message items of the time axis. Tapping an item's image scrolls the axis to the
 * item's time and then plays through SmoothTimeChangeRunnable. Tapping the info label of an
 * unnamed face-detect event opens the naming dialog for the first parsed face. A long press opens
 * the operation menu in CLOUD mode. The label and long press are limited to owners: in smart-home
 * mode that means a known, non-shared device, and otherwise the app's device-owner flag.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.model.FacesData;
import com.zendanor.video.message.model.PushMessageModel;
import com.zendanor.video.playback.mode.VideoMode;
import com.google.gson.Gson;

import java.util.List;

class TimeAxisItemListener implements VideoTimeAxisView.OnItemClickListener<PushMessageModel> {

        final SpecialCloudAndSDFragment2 fragment;

        TimeAxisItemListener(SpecialCloudAndSDFragment2 fragment) {
            this.fragment = fragment;
        }

        /**
         * Plain item taps do nothing; only the image, the label and a long press act.
         */
        @Override
        public void onClickItem(TimeAxisItem<PushMessageModel> item) {

        }

        @Override
        public void onClickItemInfoLabel(TimeAxisItem<PushMessageModel> item) {
            Logger.info(fragment.logTag,"onClickItemInfoLabel msg:" + item.data);
            boolean isOwner = VelravikApplication.isSmartHomeMode() ? (fragment.device != null && !DeviceHelper.isShareDevice(fragment.device)) : VelravikApplication.getInstance().isDeviceOwner();
            if (fragment.device != null && isOwner && item.data.isFaceDetectEvent() && TextUtils.isEmpty(item.data.getFaceName())) {
                Gson gson = new Gson();
                try {
                    // The message body is parsed as FacesData JSON, and only its first face is
                    // offered for naming.
                    List<Face> faceList = gson.fromJson(item.data.getPushMsg().getMsgBody(), FacesData.class).getFaces();
                    fragment.showFaceNameDialog(faceList.get(0));
                } catch (com.google.gson.JsonSyntaxException e) {
                    Logger.error(fragment.logTag, "onClickItemIcon parse json face data failed exception = " + e.getMessage());
                }
            }
        }

        @Override
        public void onLongClick() {
            // The device is looked up in the cache by id at press time, unlike the label handler,
            // which uses fragment.device.
            Device device = DeviceCache.getInstance().getDevice(fragment.deviceId);
            boolean isOwner = VelravikApplication.isSmartHomeMode() ? (device != null && !DeviceHelper.isShareDevice(device)) : VelravikApplication.getInstance().isDeviceOwner();
            if (device != null && isOwner && fragment.videoMode == VideoMode.CLOUD) {
                fragment.showOperationMenu();
            }
        }

        @Override
        public void onClickItemImage(TimeAxisItem<PushMessageModel> item) {
            Logger.info(fragment.logTag,"onClickItemImage msg:" + item.data);
            fragment.timeAxisView.changeTimeSmoothly(item.time, new SmoothTimeChangeRunnable(this, item));
        }
    }
