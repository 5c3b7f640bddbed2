package com.zendanor.video.message.model;

import android.graphics.drawable.Drawable;

import com.garviza.video.plugin.R;
import com.google.gson.Gson;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.context.BaseApplication;

/**
 * An alarm message as the plug-in shows it: its title and icon by what raised the alarm, its
 * device, whether the device's cloud storage is open, and the local snapshot of it, if one is kept.
 */
public class PushMessageModel {
    private PushMsg pushMsg;
    private String id;
    private long utcTime;
    private String msgTitle;
    private Drawable msgIcon;
    private String deviceId;
    private boolean cloudOpened;
    private String thumbFilePath;

    /**
     * The title of the message's kind; a kind the plug-in does not know reads as motion.
     */
    public static String getWarnMsgDesc(PushMsg pushMsg) {
        return BaseApplication.context.getString("sound".equals(pushMsg.getMsgType()) ? R.string.warn_msg_sound : R.string.warn_msg_motion);
    }

    public static int getWarnMsgIconId(PushMsg pushMsg) {
        return "sound".equals(pushMsg.getMsgType()) ? R.drawable.warn_msg_sound : R.drawable.warn_msg_motion;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public long getUtcTime() {
        return utcTime;
    }

    /**
     * Whether the camera saw faces, which its body lists.
     */
    public boolean isFaceDetectEvent() {
        return pushMsg != null && face() != null;
    }

    /**
     * The name of the first face seen; empty while it has none.
     */
    public String getFaceName() {
        Face face = face();
        return face == null || face.face_user_name == null ? "" : face.face_user_name;
    }

    private Face face() {
        FacesData data = pushMsg.getMsgBody() == null ? null : new Gson().fromJson(pushMsg.getMsgBody(), FacesData.class);
        return data == null || data.getFaces() == null || data.getFaces().isEmpty() ? null : data.getFaces().get(0);
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public Drawable getMsgIcon() {
        return msgIcon;
    }

    public void setMsgIcon(Drawable msgIcon) {
        this.msgIcon = msgIcon;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    /**
     * Null when no snapshot of the message is kept.
     */
    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }
}
