package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;

import rx.functions.Action1;

/**
 * Keeps the account of a new platform session as UserCache's signed-in user; its access token
 * goes with every later request.
 */
class SaveUserAction implements Action1<ProduceAccessTokenResult> {

    @Override
    public void call(ProduceAccessTokenResult result) {
        UserCache.getCache().saveUser(result.getAccessToken(), result.getUser_name(), result.getSecret_key(),
                result.getUserId(), true, false);
    }
}
