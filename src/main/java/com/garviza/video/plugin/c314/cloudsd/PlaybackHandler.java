/*
 * Runs the once-per-second playback UI tick on the fragment. Message 2 advances playPositionMs by
 * 1000 ms and requeues itself one second later while playback is enabled, not stopped and short of
 * playableTimeLenMs. When the position reaches the limit, it marks the end, shows the end prompt
 * for the current orientation, hides the controls, resets the position and sends message 3.
 * Message 3 cancels any pending tick.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.zendanor.video.playback.mode.VideoMode;

class PlaybackHandler extends Handler {

        final SpecialCloudAndSDFragment2 fragment;

        PlaybackHandler(SpecialCloudAndSDFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: // 开始UI处理
                    Logger.debug("CloudAndSDFrag1", "  msg.what == START_UI position:  "  + fragment.playPositionMs + "  playable_time_len: "+ fragment.playableTimeLenMs);
                    if (fragment.playEnabled && !fragment.playStopped) {
                        if (fragment.playPositionMs < fragment.playableTimeLenMs) {
                            // A user pause keeps the tick running and the controls shown, but
                            // freezes the position so resuming continues from the same
                            // millisecond.
                            if (!fragment.userPaused) {
                                // Example: position 58000 with playable length 60000 becomes
                                // 59000, the next tick gives 60000, and the tick after that takes
                                // the end branch.
                                fragment.playPositionMs += 1000;
                                if (VelravikApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    fragment.watchEndPromptOpen.setVisibility(View.GONE);
                                } else {
                                    fragment.watchEndPromptOpenH.setVisibility(View.GONE);
                                }
                            }
                            fragment.playEnded = false;
                            // Clearing pending 2 messages before queueing another keeps at most
                            // one queued tick on uiHandler, so the position advances once per
                            // second.
                            fragment.uiHandler.removeMessages(2);
                            fragment.uiHandler.sendEmptyMessageDelayed(2, 1000);
                            fragment.setPlayControlsVisible(true);
                        } else {
                            fragment.playEnded = true;
                            if (fragment.recordOnEnd) {
                                fragment.onClickRecord();
                            }
                            if (VelravikApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                fragment.watchEndPromptOpen.setVisibility(View.VISIBLE);
                            } else {
                                fragment.watchEndPromptOpenH.setVisibility(View.VISIBLE);
                            }
                            fragment.setPlayControlsVisible(false);
                            // Only in CLOUD mode is the player paused here.
                            if (fragment.videoMode == VideoMode.CLOUD) {
                                fragment.player.pausePlay();
                            }
                            // The position returns to zero and needsRestart is set, so the next
                            // start begins from the beginning; the button shows the start icon to
                            // match.
                            fragment.playPositionMs = 0;
                            fragment.needsRestart = true;
                            fragment.btnStopVideo.setImageResource(R.drawable.icon_start);
                            fragment.uiHandler.sendEmptyMessage(3);
                        }
                    }
                    break;
                case 3: // 停止UI处理
                    Logger.debug("CloudAndSDFrag1", "  msg.what == STOP_UI");
                    // Removes message 2 from this handler's own queue, ending a tick chain queued
                    // here.
                    removeMessages(2);
                    break;
            }
        }
    }
