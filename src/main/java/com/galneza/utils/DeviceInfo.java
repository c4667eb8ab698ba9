/*
 * Static helpers for device and package facts. They read the app's "agent" meta-data and the
 * ANDROID_ID setting, test host text against a dotted-quad pattern, and show a timed full-screen
 * image dialog. Both getters return an empty string, not null, when the value is absent.
 */
package com.galneza.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

/** Device and package facts used by the SDK. */
public class DeviceInfo {

    /** The channel id packaged with the app (application meta-data "agent"), "" if none. */
    public static String getAgent(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // get returns the raw meta-data object, so a numeric value such as 1001 comes back as
            // the text "1001" through String.valueOf.
            if (info.metaData != null && info.metaData.get("agent") != null) {
                return String.valueOf(info.metaData.get("agent"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is only logged, and the method then falls through to "".
            DebugLog.error(e);
        }
        return "";
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** True for "a.b.c.d" and "a.b.c.d:port". */
    public static boolean isIpAddress(String host) {
        return host != null && host.matches("\\d{1,3}(\\.\\d{1,3}){3}(:\\d{1,5})?");
    }

    /** Shows the drawable named {@code drawable} full screen and closes it after {@code ms}. */
    public static void showWelcomeDialog(Activity activity, String drawable, int ms) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // getIdentifier returns 0 for an unknown drawable name.
        image.setImageResource(activity.getResources().getIdentifier(drawable, "drawable", activity.getPackageName()));
        dialog.setContentView(image);
        dialog.show();
        // Dismissal is posted to the main looper after ms milliseconds. The isShowing check skips
        // it when the dialog is already closed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, ms);
    }
}
