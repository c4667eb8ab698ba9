/*
 * Application subclass that hooks process-level callbacks. On creation it initialises AppLifecycle
 * and then calls LocalTestHelper, it forwards trim-memory events to AppLifecycle, and it logs
 * terminate and low-memory events through DebugLog.
 */
package com.galneza.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.galneza.utils.AppLifecycle;
import com.galneza.utils.LocalTestHelper;
import com.galneza.utils.DebugLog;

public class SijiuApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("kk", "onCreate:" + this.toString());
        // AppLifecycle receives this Application before LocalTestHelper's creation hook runs.
        AppLifecycle.getInstance().init(SijiuApplication.this);
        LocalTestHelper.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DebugLog.info("onTerminate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DebugLog.info("onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLog.info("onTrimMemory");

        // Only the event itself is forwarded; the trim level is not passed on.
        AppLifecycle.getInstance().onTrimMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so LocalTestHelper gets this hook before
        // onApplicationCreate.
        LocalTestHelper.getInstance().onAttachBaseContext();
    }
}
