/*
 * Callback the game implements to hear whether the exit dialog ended in exit or in cancel.
 */
package com.galneza.common;

public interface ExitListener {
    void ExitSuccess(String msg);

    void fail(String msg);
}
