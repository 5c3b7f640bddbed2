/*
 * Compares two devices by a display name, ignoring case, so a list of them can be sorted
 * alphabetically.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.Comparator;

/**
 * Sub devices by name; an unnamed one by its id.
 */
class DeviceComparator implements Comparator<Device> {
    final InfraredPresenter presenter;

    DeviceComparator(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Device lhs, Device rhs) {
        // Case is ignored, so "tv" and "TV" compare equal and "lamp" sorts before "TV".
        return name(lhs).compareToIgnoreCase(name(rhs));
    }

    private static String name(Device device) {
        // Only a null alias falls back to the id; an empty alias is kept and sorts before every
        // non-empty name.
        return device.getAlias() != null ? device.getAlias() : device.getDeviceId();
    }
}
