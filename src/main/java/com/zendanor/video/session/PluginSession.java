package com.zendanor.video.session;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.UserCache;

/**
 * The plug-in's platform session: the signed-in user and the host account's cloud token.
 */
public class PluginSession {

    private static final PluginSession INSTANCE = new PluginSession();

    public static PluginSession getInstance() {
        return INSTANCE;
    }

    /**
     * Ends the session: the user is dropped and the plug-in counts as not logged in.
     */
    public void reset() {
        UserCache.getCache().release();
        VelravikApplication.getInstance().setTrdCloudToken(null);
    }
}
