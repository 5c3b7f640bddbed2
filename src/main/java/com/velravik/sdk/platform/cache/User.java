/*
 * Holds the signed-in account's fields for UserCache, with one getter and one setter per field. No
 * setter checks, converts or derives a value. PlatformClient reads getUserToken for its "token"
 * header.
 */
package com.velravik.sdk.platform.cache;

/**
 * The signed-in account as UserCache keeps it.
 */
public class User {

    /**
     * Read through getUserToken and written through setToken. PlatformClient sends an empty header
     * when this is null.
     */
    private String token;
    private String userAccountName;
    private String password;
    /**
     * Stored and returned exactly as given; nothing in this class converts it.
     */
    private String userId;
    private boolean login;
    /**
     * The accessors keep the underscore of the name, as getIs_perfect and setIs_perfect.
     */
    private boolean is_perfect;
    private String photoUrl;
    private String sign;
    private String alias;
    /**
     * This class fixes no unit or clock for the value and simply keeps the long it is given.
     */
    private long lastLoginTime;

    public String getUserToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserAccountName() {
        return userAccountName;
    }

    public void setUserAccountName(String userAccountName) {
        this.userAccountName = userAccountName;
    }

    public String getUserPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The account's id in plain form.
     */
    public String getUserDecryptId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(boolean is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
