/*
 * Carries the login answer behind getters and derives a fresh UserInfo from it on demand.
 */
package com.galneza.url.model;

import com.galneza.user.UserInfo;

// Login answer
public class LoginData {
    private String uid;
    private String sign;
    private String userName;
    private String token;
    private int userType;
    private String timestamp;
    private String sessionToken;
    private boolean realName;
    private boolean bound;
    private boolean guest;
    private boolean newUser;
    private String extraInfo;
    /**
     * Null when never filled in, since nothing here supplies a default.
     */
    private PointData pointData;
    /**
     * Starts as an empty BindInfo, so getBindInfo is non-null unless something replaces it with
     * null.
     */
    private BindInfo bindInfo = new BindInfo();

    public String getUid() {
        return uid;
    }

    public String getSign() {
        return sign;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isRealName() {
        return realName;
    }

    public boolean isBound() {
        return bound;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public PointData getPointData() {
        return pointData;
    }

    public BindInfo getBindInfo() {
        return bindInfo;
    }

    /**
     * Builds a new UserInfo on every call, copying uid, and userName into account. Other UserInfo
     * fields stay at their defaults.
     */
    public UserInfo getUserInfo() {
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.account = userName;
        return user;
    }
}
