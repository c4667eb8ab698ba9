package com.galneza.data.model;

// Pay form of an order
public class PayFormResult {
    /**
     * No setter here, so getUrl returns whatever url was filled in.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
