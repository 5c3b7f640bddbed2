package com.garviza.video.plugin.c314.aiprotocal;

/**
 * The AI settings screen's agreement to the AI features and its message push through the host.
 */
public interface AiProtocolView {

    void setMsgPushChecked(boolean isChecked);

    void setHuaweiNotification(boolean open);

    void onHuaweiPushFailed(int result);

    void onPrivacyAccepted();

    void onPrivacyDeclined();
}
