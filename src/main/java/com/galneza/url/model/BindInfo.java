package com.galneza.url.model;

// Account binding page offered after login
public class BindInfo {
    /**
     * There is no setter, so only reflection fills this; otherwise getBindUrl returns null.
     */
    private String bindUrl;

    public String getBindUrl() {
        return bindUrl;
    }
}
