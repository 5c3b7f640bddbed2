package com.zendanor.video.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.VelravikApplication;

import com.google.gson.Gson;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.velravik.sdk.dns.resolver.DnsResolver;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.message.PushMessageDialog;
import com.zendanor.video.message.model.PushMessageModel;
import com.zendanor.video.privacy.TermsVersionRecorder;
import com.zendanor.video.privacy.TosPresenter;
import com.zendanor.video.remote.task.PluginExitCheckTask;
import com.zendanor.video.remote.task.RemoteDeleteDeviceTask;
import com.zendanor.video.remote.task.StartVoipCallTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The service that the host app binds to reach the plug-in without opening it. Its binder,
 * DeleteDeviceContext, takes the host's calls: show a push message, open a message by id,
 * pre-authorise, delete devices, start a video call, leave the plug-in, refresh the DNS. Each call
 * starts its task on the main thread; results go back through the host's IRemoteControlCallback.
 */
public class RemoteControlService extends Service {
  static final String TAG = "RemoteControlService";

  final Handler handler = new Handler(Looper.getMainLooper());
  private final DeleteDeviceContext binder = new DeleteDeviceContext(this);
  /**
   * The host's context: the plug-in runs in the host's process.
   */
  Context hostContext;
  /**
   * The device of the message being opened: the host's id, then the platform's.
   */
  String deviceId;
  String msgId;
  boolean isOtherDevice;
  /**
   * The devices of the last delete call, their ids corrected by the delete task.
   */
  List<PlugDevInfo> plugDevInfos = new ArrayList<>();
  /**
   * The devices' terms records: a deleted device's agreement is withdrawn, a call's device is
   * checked.
   */
  TosPresenter termsPresenter;
  IRemoteControlCallback preAuthCallback;
  private PushMessageModel pushMessage;

  @Override
  public void onCreate() {
    super.onCreate();
    hostContext = getApplicationContext();
    termsPresenter = new TermsVersionRecorder(this).presenter;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Only OPENED counts as opened.
   */
  void updateCloudState(CloudState cloudState) {
    VelravikApplication.getInstance().setCloudOpened(cloudState == CloudState.OPENED);
  }

  void setPushMessage(PushMessageModel pushMessage) {
    this.pushMessage = pushMessage;
  }

  void showPushMessage(Context context) {
    new PushMessageDialog(context, pushMessage).show();
  }

  /**
   * A message read by its id is shown as a push message is.
   */
  void handleDevMsgResult(Context context, GetDevMsgByMsgIdResult result) {
    if (!result.getMsgs().isEmpty()) {
      loadPushMessage(context, result.getMsgs().get(0));
    }
  }

  /**
   * Reads the cloud state of the message's channel, then shows the message (CloudStateAction).
   */
  void loadPushMessage(Context context, PushMsg pushMsg) {
    CloudService.getService().getCloudState(1, Collections.singletonList(new DeviceChannel(pushMsg.getDeviceId(), pushMsg.getChannel())))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CloudStateAction(this, pushMsg, context), new CloudStateErrorAction(this));
  }

  /**
   * The service's binder: the calls of the host. The host binds in its own process, so the calls
   * come on its thread.
   */
  public static class DeleteDeviceContext extends Binder {
    final RemoteControlService service;

    DeleteDeviceContext(RemoteControlService service) {
      this.service = service;
    }

    /**
     * A push message that the host received, as the platform's JSON of the message.
     */
    public void pushMessage(String pushMsgJson) {
      service.loadPushMessage(service, new Gson().fromJson(pushMsgJson, PushMsg.class));
    }

    /**
     * Opens the message of the host's device: through the plug-in's session, or else after a
     * login with the host's HMS code.
     */
    public void openMessage(String hostDeviceId, String msgId) {
      service.deviceId = hostDeviceId;
      service.msgId = msgId;
      List<String> devices = Collections.singletonList(hostDeviceId);
      if (VelravikApplication.getInstance().hasLoggedIn()) {
        PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1035, devices)
            .flatMap(new DeviceIdToDevMsgMapper(service))
            .subscribe(new DevMsgResultAction(service, service), new DevMsgErrorAction(service));
      } else {
        service.handler.post(new BindServiceTask(service, service, devices));
      }
    }

    public void preAuth(IRemoteControlCallback callback) {
      service.preAuthCallback = callback;
      service.handler.post(new PreAuthBindTask(service, service));
    }

    /**
     * Deletes the host's devices that the account owns; each outcome goes to the callback.
     */
    public void deleteDevices(String aidlToken, List<String> hostDeviceIds, IRemoteControlCallback callback) {
      List<PlugDevInfo> devices = new ArrayList<>();
      for (String id : hostDeviceIds) {
        PlugDevInfo info = new PlugDevInfo();
        info.setDevice_id(id);
        devices.add(info);
      }
      service.plugDevInfos = devices;
      service.handler.post(new RemoteDeleteDeviceTask(aidlToken, devices, new DeleteDeviceCallback(this, callback)));
    }

    /**
     * Opens the call screen for the device, once its terms are agreed.
     */
    public void startVoipCall(String accessId, String uuid, String deviceName) {
      Device device = DeviceCache.getInstance().getDevice(uuid);
      service.termsPresenter.checkTermsStatus(uuid, device != null && device.isMy(),
          new VoipTermsCallback(this, new StartVoipCallTask(accessId, uuid, deviceName)));
    }

    /**
     * The host's devices are gone: the plug-in leaves if it shows one of them.
     */
    public void exitPlugin(List<String> hostDeviceIds) {
      service.handler.post(new PluginExitCheckTask(hostDeviceIds));
    }

    public void refreshDns() {
      DnsResolver.getInstance().refresh();
      service.handler.post(new DnsRefreshTask(this));
    }
  }
}
