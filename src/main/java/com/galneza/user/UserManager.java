package com.galneza.user;

import android.content.Context;

/** Holds the user of the current login for this process. */
public class UserManager {
    private static UserManager instance;
    /**
     * Null until saveUser, and again after clearUser; callers must check for null.
     */
    private UserInfo currentUser;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * Marks the user logged in before storing it; a null user throws NullPointerException.
     */
    public void saveUser(UserInfo user) {
        user.isLogin = true;
        currentUser = user;
    }

    public void clearUser() {
        currentUser = null;
    }

    public void checkLogin(Context context) {
        // the user lives in memory only: a saved user is the valid login, nothing to restore
    }
}
