package com.garviza.video.plugin.c314.push;

/**
 * Answer of PushPresenter's share-permission query.
 */
public interface PushListener {

    void setSharePermission(boolean sharePermission);

    void onFailure(Throwable throwable);
}
