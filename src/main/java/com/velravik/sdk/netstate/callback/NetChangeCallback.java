package com.velravik.sdk.netstate.callback;

import com.velravik.sdk.netstate.constant.NetDetailType;

/**
 * Hears every change of the network, NetChangeManager tells it.
 */
public interface NetChangeCallback {

    void netChangeCall(NetDetailType netDetailType);

    boolean isNoNetNotify();
}
