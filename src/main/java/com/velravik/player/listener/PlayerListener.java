package com.velravik.player.listener;

import com.velravik.player.control.UniqueId;
import com.velravik.player.state.PlayState;

/**
 * Hears the state of each stream, told apart by its UniqueId. Calls may come from any thread.
 */
public interface PlayerListener {

    void setPlayState(UniqueId stream, PlayState state);

    void updatePlayState(UniqueId stream, PlayState state);

    void forcePlayState(UniqueId stream, PlayState state);

    void onTalkStateChanged(UniqueId stream, PlayState state);

    void onVideoStateChanged(UniqueId stream, PlayState state);
}
