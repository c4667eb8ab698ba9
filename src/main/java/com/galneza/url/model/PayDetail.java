/*
 * Carries one message string, exposed through a getter with no setter.
 */
package com.galneza.url.model;

public class PayDetail {
    private String message;

    public String getMessage() {
        return message;
    }
}
