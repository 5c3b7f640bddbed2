/*
 * Builds a black cell holding an SPlayer with centred text over it, and plays the device's live
 * stream through a VideoPlayer. Video states from the engine are posted to a main-thread Handler.
 * RUNNING hides the text, while START_FAIL or DIS_CONNECTED asks the platform for the device's
 * online type; that type is stored on the Device and shown as asleep or offline. The owning
 * activity calls start and reaches player directly to stop and release it.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.device.base.player.callback.TalkCallback;

import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;
import com.velravik.player.control.UniqueId;
import com.velravik.player.control.VideoPlayer;
import com.velravik.player.listener.PlayerListener;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * One camera of the same-screen page: its live video through an SPlayer and a VideoPlayer, as on
 * the live page, or a word that it is asleep or offline, as the platform knows it when the video
 * cannot start or drops. States come on any thread and are shown on the main thread.
 */
class SameScreenCell implements PlayerListener, TalkCallback, Handler.Callback, Action1<DeviceCheckIsAddResult> {
    final FrameLayout view;
    final VideoPlayer player;
    private final Device device;
    private final TextView state;
    /**
     * The same key object is passed on every start of this cell's video.
     */
    private final UniqueId stream = new UniqueId.ArrayKey(new int[]{1});
    /**
     * Built on the main looper, so handleMessage runs on the main thread whatever thread posted
     * the state, and the TextView is changed there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    SameScreenCell(Context context, Device device) {
        this.device = device;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        SPlayer splayer = new SPlayer(context, null);
        view.addView(splayer);
        state = new TextView(context);
        state.setTextColor(Color.WHITE);
        view.addView(state, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The cell is both the VideoPlayer's listener and, in startVideo, its callback, so the
        // states come back here.
        player = new VideoPlayer(splayer, this);
        player.setDevice(device);
    }

    /**
     * Plays unless the device list has the camera asleep or offline.
     */
    void start() {
        // Reads the online type that call writes after a failure. Once a camera was reported
        // asleep or offline, later resumes show the text without trying to play.
        if (device.getOnlineType() == OnlineType.OFFLINE || device.getOnlineType() == OnlineType.SLEEP) {
            showLost(device.getOnlineType());
        } else {
            state.setVisibility(View.GONE);
            player.startVideo(stream, 1, this, null);
        }
    }

    private void showLost(OnlineType online) {
        // Any type other than SLEEP shows the offline text.
        state.setText(online == OnlineType.SLEEP ? R.string.device_asleep : R.string.device_offline);
        state.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages carry only the PlayState in obj; their what is 0 and is not read. States other
        // than the three checked change nothing.
        if (msg.obj == PlayState.RUNNING) {
            state.setVisibility(View.GONE);
        } else if (msg.obj == PlayState.START_FAIL || msg.obj == PlayState.DIS_CONNECTED) {
            // The result arrives on the main thread. Errors go to Actions.empty, which leaves the
            // cell as it was.
            PlatformDeviceService.getInstance().checkDeviceIsAdd(1, Collections.singletonList(device.getDeviceId()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this, Actions.empty());
        }
        return true;
    }

    /**
     * The platform's word on the camera whose video failed.
     */
    @Override
    public void call(DeviceCheckIsAddResult result) {
        // Only the first info is read, matching the one-id list sent. Its type is written to this
        // Device, so the next start sees it.
        OnlineType online = result.getInfos().get(0).getOnlineType();
        device.setOnlineType(online);
        showLost(online);
    }

    @Override
    public void onVideoStateChanged(UniqueId stream, PlayState state) {
        // This and forcePlayState forward states the same way. The other listener methods are
        // empty, since the cell starts no audio or talk.
        handler.obtainMessage(0, state).sendToTarget();
    }

    @Override
    public void forcePlayState(UniqueId stream, PlayState state) {
        handler.obtainMessage(0, state).sendToTarget();
    }

    @Override
    public void setPlayState(UniqueId stream, PlayState state) {
    }

    @Override
    public void updatePlayState(UniqueId stream, PlayState state) {
    }

    @Override
    public void onTalkStateChanged(UniqueId stream, PlayState state) {
    }

    @Override
    public void setDisconnected(boolean disconnected) {
    }
}
