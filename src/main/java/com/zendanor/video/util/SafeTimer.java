/*
 * Timer whose six scheduling methods catch any exception from Timer, log it under "ThreadManager"
 * and return normally. A failed schedule therefore leaves the task unscheduled without the caller
 * finding out. cancel is overridden to do nothing, so the timer thread keeps running and keeps
 * accepting tasks.
 */
package com.zendanor.video.util;

import com.garviza.foundation.log.Logger;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

class SafeTimer extends Timer {

    @Override
    public void schedule(TimerTask task, Date time) {
        // For example, a negative delay or a task that was already scheduled makes Timer throw.
        // Here that exception is only logged and the call returns.
        try {
            super.schedule(task, time);
        } catch (Exception ex) {
            Logger.info("ThreadManager", "schedule date ex.", ex);
        }

    }

    @Override
    public void scheduleAtFixedRate(TimerTask task, long delay, long period) {
        try {
            super.scheduleAtFixedRate(task, delay, period);
        } catch (Exception ex) {
            Logger.info("ThreadManager", "scheduleAtFixedRate delay and period ex.", ex);
        }
    }

    @Override
    public void schedule(TimerTask task, long delay) {
        try {
            super.schedule(task, delay);
        } catch (Exception ex) {
            Logger.info("ThreadManager", "schedule delay ex.", ex);
        }
    }

    @Override
    public void scheduleAtFixedRate(TimerTask task, Date firstTime, long period) {
        try {
            super.scheduleAtFixedRate(task, firstTime, period);
        } catch (Exception ex) {
            Logger.info("ThreadManager", "scheduleAtFixedRate date and period ex.", ex);
        }
    }

    @Override
    public void schedule(TimerTask task, long delay, long period) {
        try {
            super.schedule(task, delay, period);
        } catch (Exception ex) {
            Logger.info("ThreadManager", "schedule delay and period ex.", ex);
        }
    }

    @Override
    public void schedule(TimerTask task, Date firstTime, long period) {
        try {
            super.schedule(task, firstTime, period);
        } catch (Exception ex) {
            Logger.info("ThreadManager", "schedule date and period ex.", ex);
        }
    }

    @Override
    public void cancel() {
        //don't cancel timer
    }
}
