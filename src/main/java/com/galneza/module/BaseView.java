/*
 * A view receives its presenter through setPresenter, typed by the presenter it pairs with.
 */
package com.galneza.module;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
