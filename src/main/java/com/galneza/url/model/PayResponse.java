package com.galneza.url.model;

// Re-pay answer: how to pay (type) and where (url)
public class PayResponse {
    /**
     * No setters here; both fields stay null until filled from outside this class.
     */
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
