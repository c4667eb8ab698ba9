package com.galneza.url.model;

// Order channel: which order request to make for it
public class PayChannel {
    /**
     * Protected, so subclasses set the fields directly; all of them are strings, status included.
     */
    protected String id;
    protected String status;
    protected String payType;
    protected String channelCode;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
