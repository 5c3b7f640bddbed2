/*
 * Runnable that asks the holder's activity to refresh its settings, passing along the activity's
 * unusedCounter.
 */
package com.garviza.video.plugin.c314.setting.ai;

class DelayedRefreshTask implements Runnable {
    final SettingAIRefreshHolder holder;

    DelayedRefreshTask(SettingAIRefreshHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.refreshSettings(holder.activity.unusedCounter);
    }
}
