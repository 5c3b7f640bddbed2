/*
 * Keeps one shared receiver that passes connectivity changes on to registered callbacks.
 * subscribeObserver adds a callback and registers the receiver for the connectivity broadcast in
 * the application context from ContextUtil, but only when that context differs from the one
 * already used. On each broadcast, onReceive reads the detailed network type and calls every
 * observer in list order. It then stores the current network in NetStateDetailUtil as the previous
 * one.
 */
package com.velravik.sdk.netstate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.utils.ContextUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its observers of each connectivity change. It listens from the first subscription on.
 */
public class NetChangeManager extends BroadcastReceiver {

    private static final NetChangeManager INSTANCE = new NetChangeManager();

    /**
     * The copy-on-write list lets onReceive loop over a snapshot while another thread subscribes
     * or cancels. Adding the same callback twice makes it hear each change twice.
     */
    private final List<NetChangeCallback> observers = new CopyOnWriteArrayList<>();
    /**
     * Compared by reference, so the receiver registers again only when ContextUtil yields a
     * different application context.
     */
    private Context registeredContext;

    public static NetChangeManager getSingleInstance() {
        return INSTANCE;
    }

    /**
     * Listens in the SDK's current application context, once.
     */
    public synchronized void subscribeObserver(NetChangeCallback callback) {
        observers.add(callback);
        Context context = ContextUtil.get().getContext().getApplicationContext();
        if (registeredContext != context) {
            registeredContext = context;
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Not synchronized; it relies on the concurrent list. The receiver stays registered even when
     * the list becomes empty.
     */
    public void cancelObserver(NetChangeCallback callback) {
        observers.remove(callback);
    }

    /**
     * The observers hear the new network while getPreNetInfo still gives the one before.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        NetDetailType detailType = NetStateBaseUtil.getNetDetailType();
        for (NetChangeCallback observer : observers) {
            observer.netChangeCall(detailType);
        }
        NetStateInfo wifi = NetStateDetailUtil.getCurrentWifiInfo();
        // Off Wi-Fi, only the kind is stored and the BSSID is null; for example, a switch to
        // mobile stores (MOBILE, null).
        NetStateDetailUtil.setPreNetInfo(wifi != null ? wifi : new NetStateInfo(NetStateBaseUtil.getNetType(), null));
    }
}
