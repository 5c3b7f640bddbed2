/*
 * Fetches the cloud storage state of devices from the platform's cloud service, asking for channel
 * 1 of each. Each state becomes a DeviceCloudInfo that is also stored in a static map by device
 * id. The single-device call may answer from that map under CACHE_FIRST, while the list call
 * always queries. A query builds a repository over the requested devices, and its call pairs
 * states with devices by index, so the states must come back in the same order and count as
 * requested.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.service.CloudService;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.core.data.FetchPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * The devices' cloud storage (channel 1) from the platform, kept by device id for CACHE_FIRST.
 */
public class CloudRepository implements Func1<GetCloudStateResult, Observable<DeviceCloudInfo>> {
    /**
     * Static and concurrent, so all instances and threads share it. Entries are only added or
     * overwritten, never removed.
     */
    private static final Map<String, DeviceCloudInfo> cache = new ConcurrentHashMap<>();
    private final List<Device> devices;

    private CloudRepository(List<Device> devices) {
        this.devices = devices;
    }

    public static Observable<DeviceCloudInfo> getCloudInfo(Device device, FetchPolicy policy) {
        DeviceCloudInfo cached = cache.get(device.getDeviceId());
        // Any other policy, or a cache miss, falls through to a fresh query whose result refreshes
        // the cache.
        if (policy == FetchPolicy.CACHE_FIRST && cached != null) {
            return Observable.just(cached);
        }
        List<Device> devices = new ArrayList<>();
        devices.add(device);
        return query(devices);
    }

    public static Observable<List<DeviceCloudInfo>> getCloudInfo(List<Device> devices, FetchPolicy policy) {
        // policy is not consulted here. toList gathers the per-device infos into one list, emitted
        // after all of them arrive.
        return query(devices).toList();
    }

    private static Observable<DeviceCloudInfo> query(List<Device> devices) {
        List<DeviceChannel> channels = new ArrayList<>();
        for (Device device : devices) {
            // devices and channels share indexes, and call relies on that order.
            channels.add(new DeviceChannel(device.getDeviceId(), 1));
        }
        return CloudService.getService().getCloudState(1, channels).flatMap(new CloudRepository(devices));
    }

    /**
     * The states come in the order asked.
     */
    @Override
    public Observable<DeviceCloudInfo> call(GetCloudStateResult result) {
        List<DeviceCloudInfo> infos = new ArrayList<>();
        // Index i pairs the i-th device with the i-th state: for devices A and B, state 0 fills
        // A's entry and state 1 fills B's.
        for (int i = 0; i < devices.size(); i++) {
            DeviceCloudInfo info = new DeviceCloudInfo(result.getCloudStates().get(i).getCloudState());
            cache.put(devices.get(i).getDeviceId(), info);
            infos.add(info);
        }
        // Emits each info on its own, so the single-device path yields one item and the list
        // path's toList collects them all.
        return Observable.from(infos);
    }
}
