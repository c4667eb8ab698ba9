package com.galneza.user;

/** The signed-in user. */
public class UserInfo {
    /**
     * isLogin is set to true by UserManager.saveUser.
     */
    public String uid;
    public String account;
    public boolean isLogin;
}
