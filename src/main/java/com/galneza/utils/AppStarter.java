/*
 * Increments a start counter and stores the current time in the private preferences file named by
 * GameConfig.TIME_PREF_NAME each time start() runs.
 */
package com.galneza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneza.config.GameConfig;

/** Records the time and count of SDK starts. */
public class AppStarter {
    private final Context context;

    public AppStarter(Context context) {
        this.context = context;
    }

    public void start() {
        SharedPreferences prefs = context.getSharedPreferences(GameConfig.TIME_PREF_NAME, Context.MODE_PRIVATE);
        // apply writes asynchronously. The read and the increment are not atomic, so two
        // concurrent calls can both store the same count.
        prefs.edit()
                .putLong("startTime", System.currentTimeMillis())
                .putInt("startCount", prefs.getInt("startCount", 0) + 1)
                .apply();
    }
}
