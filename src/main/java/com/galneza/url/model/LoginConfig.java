/*
 * Holds the init answer behind getters only, with no setters or constructor arguments.
 */
package com.galneza.url.model;

// Init answer
public class LoginConfig {
    private String userName;
    private String password;
    private String gameId;
    private String sessionKey;
    private String loginExtra1;
    private String loginExtra2;
    /**
     * Defaults to false, and loginLevel defaults to 0, when never filled in.
     */
    private boolean payEnabled;
    private int loginLevel;
    private ExitConfig exitConfig;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getGameId() {
        return gameId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getLoginExtra1() {
        return loginExtra1;
    }

    public String getLoginExtra2() {
        return loginExtra2;
    }

    public boolean isPayEnabled() {
        return payEnabled;
    }

    public int getLoginLevel() {
        return loginLevel;
    }

    /**
     * Null when the answer carries no exit settings, so callers must check before reading its
     * fields.
     */
    public ExitConfig getExitConfig() {
        return exitConfig;
    }

    // Image and link of the exit dialog
    public static class ExitConfig {
        private String imageUrl;
        private String exitUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getExitUrl() {
            return exitUrl;
        }
    }
}
