/*
 * Stand-in for the smart-home host app's remote-control reply channel (an AIDL interface of the
 * host): the plug-in answers the host's requests through it.
 */
package com.huawei.smarthome.plugin.communicate;

import android.os.RemoteException;

public interface IRemoteControlCallback {
    void onSuccess(int resultCode, String message, String response) throws RemoteException;

    void onFailure(int resultCode, String message, String response) throws RemoteException;
}
