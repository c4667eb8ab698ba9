/*
 * Counts how often each activity class was resumed and sums the milliseconds between each resume
 * and the next pause, keyed by the class's full name. onResume stores a start time that onPause
 * consumes, so the two must arrive in that order. A pause with no pending resume adds nothing. The
 * maps are plain HashMaps with no locking.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Per-activity page views: how often each activity was shown and for how long (ms). */
public class PVStatistics {
    private static PVStatistics instance;

    private final Map<String, Integer> viewCounts = new HashMap<String, Integer>();
    private final Map<String, Long> viewTimes = new HashMap<String, Long>();
    /**
     * Start times of activities resumed but not yet paused; an entry is removed by the matching
     * onPause.
     */
    private final Map<String, Long> resumedAt = new HashMap<String, Long>();

    private PVStatistics() {
    }

    /**
     * context is not read. The same instance is returned on every call.
     */
    public static synchronized PVStatistics getInstance(Context context) {
        if (instance == null) {
            instance = new PVStatistics();
        }
        return instance;
    }

    /**
     * Clears all counts, totals and pending start times together.
     */
    public void init() {
        viewCounts.clear();
        viewTimes.clear();
        resumedAt.clear();
    }

    public void onResume(Activity activity) {
        String name = activity.getClass().getName();
        viewCounts.put(name, getViewCount(name) + 1);
        // A second resume before a pause overwrites the start time, so only the later interval is
        // counted.
        resumedAt.put(name, System.currentTimeMillis());
    }

    public void onPause(Activity activity) {
        String name = activity.getClass().getName();
        Long start = resumedAt.remove(name);
        if (start != null) {
            // For example, a resume at 1000 ms and a pause at 4500 ms add 3500 to the stored
            // total.
            viewTimes.put(name, getViewTime(name) + System.currentTimeMillis() - start);
        }
    }

    public int getViewCount(String activityName) {
        Integer count = viewCounts.get(activityName);
        // Unknown names give 0, here and in getViewTime.
        return count == null ? 0 : count;
    }

    public long getViewTime(String activityName) {
        Long time = viewTimes.get(activityName);
        return time == null ? 0 : time;
    }
}
