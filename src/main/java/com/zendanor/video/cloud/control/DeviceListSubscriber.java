/*
 * Turns each platform Device from VideoPlayerModel.onDevicesLoaded into a VideoDevice and adds it
 * to the model's deviceList and deviceMap. The kind of VideoDevice is chosen from the model's
 * deviceType rather than from the device itself, so every device in one load gets the same kind.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.bean.MultiDevice;
import com.zendanor.video.cloud.bean.SingleDevice;
import com.zendanor.video.cloud.bean.VideoDevice;

import rx.Observer;

 /**
  * Builds VideoDevice entries from platform devices; it holds no state of its own and writes only
  * into the model it was given.
  */
 class DeviceListSubscriber implements Observer<Device> {
        final VideoPlayerModel model;
        DeviceListSubscriber(VideoPlayerModel model){this.model=model;}
        /**
         * Completion needs no work because each device is stored as it arrives.
         */
        @Override
        public void onCompleted() {
        }

        /**
         * Errors are ignored; devices already added stay in the model, and nothing tells the model
         * the load stopped early.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Device device) {
            // The switch is on the model's type, not the device's, so one type decides the kind
            // for the whole list.
            switch (model.deviceType) {
                case CLOUD:
                case DISK:
                case RECORD:
                case CLOUD_SINGLE: {
                    VideoDevice singleDevice = new SingleDevice.Builder()
                            .setDeviceId(device.getDeviceId())
                            .setProductTypes(device.getProductTypes())
                            .setOnlineType(device.getOnlineType())
                            .setChannelNum(device.getChannelNum()).build();

                    // The list and the map are written together. A repeated device id adds a
                    // second list entry, while the map keeps one entry holding the later device.
                    model.deviceList.addLast(singleDevice);
                    model.deviceMap.put(singleDevice.getDeviceId(), singleDevice);
                    break;
                }
                case GARAGE:
                case IPC_HUB:
                case DOORBELL:
                case ONLINE_IPC: {
                    VideoDevice singleDevice = new SingleDevice.Builder()
                            .setDeviceId(device.getDeviceId())
                            .setProductTypes(device.getProductTypes())
                            .setOnlineType(device.getOnlineType())
                            .setChannelNum(device.getChannelNum()).build();
                    // This group builds the same SingleDevice as the one above and differs only by
                    // this debug log.
                    Logger.d("VideoPlayerModel", "singleDevice.deviceid: " + singleDevice.getDeviceId());
                    model.deviceList.addLast(singleDevice);
                    model.deviceMap.put(singleDevice.getDeviceId(), singleDevice);
                    break;
                }
                // ONLINE_NVR is the only type that builds a MultiDevice.
                case ONLINE_NVR: {
                    VideoDevice multiDevice = new MultiDevice.Builder()
                            .setDeviceId(device.getDeviceId())
                            .setProductTypes(device.getProductTypes())
                            .setChannelNum(device.getChannelNum())
                            .setOnlineType(device.getOnlineType()).build();
                    model.deviceList.addLast(multiDevice);
                    model.deviceMap.put(multiDevice.getDeviceId(), multiDevice);
                    break;
                }
                // For any type not listed, the device is dropped and neither collection changes.
                default:
                    break;
            }
        }
    }
