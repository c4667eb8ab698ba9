package com.galneza.url.image;

/** Order in which queued image downloads run. */
public enum QueueMode {
    /**
     * FIFO runs the oldest queued download first, LIFO the newest.
     */
    FIFO, LIFO
}
