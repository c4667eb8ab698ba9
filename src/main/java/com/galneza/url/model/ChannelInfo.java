package com.galneza.url.model;

// Grid item of a pay channel: label and icon
public class ChannelInfo {
    /**
     * No defaults: an unset name or iconUrl stays null.
     */
    public String name;
    public String iconUrl;
}
