/*
 * Stops video on the first fragment while it is active. It stops the player with the given show
 * flag and mutes running audio, noting it for resuming. It then sets the start icon and hides the
 * stop button and both command bars.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.velravik.player.state.PlayState;

class StopVideoRunnable implements Runnable {

        final SpecialCloudAndSDFragment1 fragment;
        final boolean show;

        StopVideoRunnable(SpecialCloudAndSDFragment1 fragment, boolean show) {
            this.fragment = fragment;
            this.show = show;
        }

        @Override
        public void run() {
            if (fragment.videoActive) {
                fragment.player.stopPlayback(false, show);
                // Running audio is recorded in resumeAfterStop before it is switched off.
                if (fragment.audioState == PlayState.RUNNING) {
                    fragment.resumeAfterStop = true;
                    fragment.player.setAudioEnabled(false);
                    Logger.info("CloudAndSDFrag1","stopAudio");
                }
                Logger.info("CloudAndSDFrag1", "onStopVideo");
                fragment.btnStopVideo.setImageResource(R.drawable.icon_start);
                fragment.btnStopVideo.setVisibility(View.GONE);
                fragment.rlPortraitCmd.setVisibility(View.GONE);
                fragment.rlLandVideoCmd.setVisibility(View.GONE);
            }
        }
    }
