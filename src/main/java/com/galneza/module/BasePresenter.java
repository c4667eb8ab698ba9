/*
 * The lifecycle pair a presenter exposes so its view can start and stop the presenter's work.
 */
package com.galneza.module;

public interface BasePresenter {
    void start();

    void stop();
}
