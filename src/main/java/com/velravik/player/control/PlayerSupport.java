/*
 * Base class that stores the PlayerListener and reaches the SDK's command channel and its
 * connection, video and audio dispatchers through the SdkManager singleton. Its static factories
 * build the CmdDeviceInfo that commands take, and CommandSubscriber is the shared base for command
 * result subscribers.
 */
package com.velravik.player.control;

import androidx.annotation.NonNull;

import com.velravik.player.listener.PlayerListener;
import com.velravik.sdk.device.AudioDispatcher;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.ConnectionDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import rx.Subscriber;

public class PlayerSupport {

    /**
     * Null until setListener is called.
     */
    protected PlayerListener listener;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Each getter here calls SdkManager.get() anew instead of keeping a reference, so nothing is
     * cached in this object.
     */
    protected Command getCommand() {
        return SdkManager.get().command();
    }

    protected ConnectionDispatcher getConnectionDispatcher() {
        return SdkManager.get().cbDispatcher().connectionDispatcher();
    }

    public PlayerListener getListener() {
        return listener;
    }

    protected VideoDispatcher getVideoDispatcher() {
        return SdkManager.get().cbDispatcher().videoDispatcher();
    }

    protected AudioDispatcher getAudioDispatcher() {
        return SdkManager.get().cbDispatcher().audioDispatcher();
    }

    @NonNull
    public static CmdDeviceInfo createDeviceInfo(Device device) {
        CmdDeviceInfo mCmdDeviceInfo = new CmdDeviceInfo();
        mCmdDeviceInfo.setDevice_id(device.getDeviceId());
        mCmdDeviceInfo.setDevice_type(device.getDeviceType());
        mCmdDeviceInfo.setLive_type(LiveType.NORMAL);
        mCmdDeviceInfo.setDevice_name("");
        mCmdDeviceInfo.setDevice_pass("");
        mCmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        return mCmdDeviceInfo;
    }

    @NonNull
    public static CmdDeviceInfo createDeviceInfo(Device device, ConnectWay connectWay) {
        CmdDeviceInfo mCmdDeviceInfo = new CmdDeviceInfo();
        mCmdDeviceInfo.setDevice_id(device.getDeviceId());
        mCmdDeviceInfo.setDevice_type(device.getDeviceType());
        mCmdDeviceInfo.setLive_type(LiveType.NORMAL);
        mCmdDeviceInfo.setDevice_name("");
        mCmdDeviceInfo.setDevice_pass("");
        mCmdDeviceInfo.setConnectWay(connectWay);
        return mCmdDeviceInfo;
    }

    @NonNull
    public static CmdDeviceInfo createDeviceInfo(Device device, boolean isTalk) {
        CmdDeviceInfo mCmdDeviceInfo = new CmdDeviceInfo();
        mCmdDeviceInfo.setDevice_id(device.getDeviceId());
        mCmdDeviceInfo.setDevice_type(device.getDeviceType());
        mCmdDeviceInfo.setLive_type(LiveType.NORMAL);
        mCmdDeviceInfo.setDevice_name("");
        mCmdDeviceInfo.setDevice_pass("");
        if (isTalk) {
            if (!DeviceFeatureHelper.isSingleConnection(device)) {
                mCmdDeviceInfo.setConnectWay(ConnectWay.AUDIO);
            } else {
                mCmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
            }
        } else {
            mCmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        }
        return mCmdDeviceInfo;
    }

    /**
     * dispose result callback just log error.
     */
    public static abstract class CommandSubscriber<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {

        }

        /**
         * Subclasses that override onError can call super to keep this log line, as
         * SdStopSubscriber does.
         */
        @Override
        public void onError(Throwable e) {
            LogUtil.e("onResponse onError: " + e.toString());
        }
    }

}
