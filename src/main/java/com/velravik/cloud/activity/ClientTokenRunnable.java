/*
 * Hands a client token response to the activity behind the given handler; a null response finishes
 * the activity instead.
 */
package com.velravik.cloud.activity;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

class ClientTokenRunnable implements Runnable
{
    final TokenRequestHandler handler;
    final ClientTokenResponse response;

    ClientTokenRunnable(final TokenRequestHandler handler, final ClientTokenResponse response)
    {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run()
    {
        if(response == null)
        {
            handler.activity.finish();
        }
        else
        {
            // The response is stored before the callback so that onClientTokenReady can read
            // clientTokenResponse from the activity.
            handler.activity.clientTokenResponse = response;
            handler.activity.onClientTokenReady();
        }

    }
}
