package com.galneza.data.model;

// Pay page of an order
public class PayPageResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
