// Stand-in for the third-party "guide" SDK (com.sj.guidesdk, on no registry): records what it was given, does nothing else.
package com.sj.guidesdk;

import android.content.Context;

public class NguideSdk {
    public static Context context;
    public static String gameName;
    public static String arg2;
    public static String arg3;
    public static String arg4;
    public static int arg5;
    public static int setupCount;
    public static int initCount;

    public static void init(Context ctx, String name, String a2, String a3, String a4, int a5) {
        context = ctx;
        gameName = name;
        arg2 = a2;
        arg3 = a3;
        arg4 = a4;
        arg5 = a5;
        setupCount++;
    }

    public static void init() {
        initCount++;
    }
}
