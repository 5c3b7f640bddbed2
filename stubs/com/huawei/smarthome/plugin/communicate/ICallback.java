/*
 * Stand-in for the smart-home host app's result callback: the host answers each plug-in call
 * through it, with a result code, a message and the call's data.
 */
package com.huawei.smarthome.plugin.communicate;

public interface ICallback {
    void onSuccess(int resultCode, String message, String response);

    void onFailure(int resultCode, String message, String response);
}
