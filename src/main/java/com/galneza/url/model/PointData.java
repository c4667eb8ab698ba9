package com.galneza.url.model;

// Floating icon sent with the login data
public class PointData {
    /**
     * No getters or setters in this class; show defaults to false.
     */
    private String url;
    private boolean show;
}
