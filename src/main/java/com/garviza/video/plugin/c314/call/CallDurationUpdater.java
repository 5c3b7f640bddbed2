/*
 * Runnable that writes the owning task's fragment's elapsedSeconds, formatted as hh:mm:ss, into
 * that fragment's durationView.
 */
package com.garviza.video.plugin.c314.call;

class CallDurationUpdater implements Runnable {
    final CallTimerTask owner;
    
    CallDurationUpdater(CallTimerTask owner){
        this.owner = owner;
    }
    
    public void run() {
        owner.fragment.durationView.setText(CallingVideoFragment.formatDuration(this.owner.fragment.elapsedSeconds));
    }
}
