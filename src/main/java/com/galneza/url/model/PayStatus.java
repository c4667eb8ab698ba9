/*
 * Carries one status message string, exposed through a getter only.
 */
package com.galneza.url.model;

public class PayStatus {
    private String message;

    public String getMessage() {
        return message;
    }
}
