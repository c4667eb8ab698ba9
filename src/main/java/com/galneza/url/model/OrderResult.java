/*
 * Result data carrying only a message, returned by PayResultApi calls.
 */
package com.galneza.url.model;

public class OrderResult {
    private String message;

    public String getMessage() {
        return message;
    }
}
