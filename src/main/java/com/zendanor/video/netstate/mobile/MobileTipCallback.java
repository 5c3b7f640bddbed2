/*
 * Contract for a lifecycle-bound helper that reports mobile network use and registers or releases
 * its own network listening.
 */
package com.zendanor.video.netstate.mobile;

import com.zendanor.video.base.lifecycle.LifecycleCallback;

public interface MobileTipCallback extends LifecycleCallback {
    boolean isMobileNetworkActive();

    void release();

    void register();
}
