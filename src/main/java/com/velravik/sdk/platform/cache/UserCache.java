/*
 * Holds the signed-in User, the last ClientTokenResponse and two auto-pay flags in one
 * process-wide singleton that is created on first use. Callers get it through getCache and then
 * read or write the User. saveUser overwrites the login fields, updateUser merges a fetched User
 * only when the account names match, and release drops the User so the next getUser or saveUser
 * starts from an empty one. Access to the User and the token is synchronized on the instance,
 * while the auto-pay flags are plain unsynchronized fields.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

public class UserCache {
    private ClientTokenResponse mClientTokenResponse;
    /**
     * Marked volatile so that the double-checked lock in getCache hands other threads a fully
     * constructed instance.
     */
    private static volatile UserCache mCache;
    private User mAuthor;
    private boolean mAutoPay = false;
    /**
     * Starts as true, while mAutoPay starts as false.
     */
    private boolean mHasSetAutoPay = true;

    private UserCache() {
    }

    public static UserCache getCache() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (mCache == null)
            synchronized (UserCache.class) {
                if (mCache == null) mCache = new UserCache();
            }
        return mCache;
    }

    public synchronized ClientTokenResponse getClientTokenResponse() {
        return mClientTokenResponse;
    }

    public synchronized User getUser() {
        // Never returns null: it creates an empty User on first use or after release.
        if (mAuthor == null) mAuthor = new User();
        return mAuthor;
    }

    public boolean hasSetAutoPay() {
        return mHasSetAutoPay;
    }

    public boolean isAutoPay() {
        return mAutoPay;
    }

    public synchronized void release() {
        mAuthor = null;
    }

    public synchronized void saveUser(String token, String accountName, String userPassword, String decryptId, boolean isLogin, boolean is_perfect) {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        mAuthor.setToken(token);
        mAuthor.setUserAccountName(accountName);
        mAuthor.setPassword(userPassword);
        mAuthor.setUserId(decryptId);
        mAuthor.setLogin(isLogin);
        mAuthor.setIs_perfect(is_perfect);
    }

    public void setAutoPay(boolean autoPay) {
        mAutoPay = autoPay;
    }

    public synchronized void setClientTokenResponse(ClientTokenResponse clientTokenResponse) {
        mClientTokenResponse = clientTokenResponse;
    }

    public void setHasSetAutoPay(boolean hasSetAutoPay) {
        mHasSetAutoPay = hasSetAutoPay;
    }

    public synchronized void updateUser(User newElement) {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        // Merges only when the cached account name equals the incoming one, and leaves the cache
        // unchanged otherwise. Photo, sign, alias and last login time are set here but not by
        // saveUser.
        if (mAuthor.getUserAccountName().equals(newElement.getUserAccountName())) {
            mAuthor.setPhotoUrl(newElement.getPhotoUrl());
            mAuthor.setSign(newElement.getSign());
            mAuthor.setAlias(newElement.getAlias());
            mAuthor.setLogin(newElement.isLogin());
            mAuthor.setLastLoginTime(newElement.getLastLoginTime());
            mAuthor.setPassword(newElement.getUserPassword());
            mAuthor.setUserId(newElement.getUserDecryptId());
            mAuthor.setToken(newElement.getUserToken());
            mAuthor.setIs_perfect(newElement.getIs_perfect());
        }
    }
}
