/*
 * Holds a coupon's name and amount, both read-only from outside.
 */
package com.galneza.data.model;

public class Coupon {
    private String name;
    private float amount;

    public float getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }
}
