package com.galneza.data.model;

import com.galneza.url.model.ChannelInfo;

// Channel of the switch-pay grid
public class PayChannel extends ChannelInfo {
    /**
     * Public field, set directly. It has no accessors.
     */
    public String channelCode;
}
