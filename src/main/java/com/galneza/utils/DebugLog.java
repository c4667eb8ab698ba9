/*
 * Static helpers that write to Android Log under one tag, at info, error and debug levels.
 */
package com.galneza.utils;

import android.util.Log;

import com.google.gson.Gson;

/** The SDK's logger (tag "kk"). */
public class DebugLog {
    private static final String TAG = "kk";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Throwable e) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void dump(Object obj) {
        // Builds a new Gson on each call to render the object as JSON.
        Log.d(TAG, obj == null ? "null" : new Gson().toJson(obj));
    }
}
