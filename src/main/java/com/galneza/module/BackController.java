package com.galneza.module;

/** Lets a page block the hardware back key of its host activity. */
public interface BackController {
    /**
     * False makes PaymentActivity ignore the back key until it is set true again.
     */
    void setCanback(boolean canBack);
}
