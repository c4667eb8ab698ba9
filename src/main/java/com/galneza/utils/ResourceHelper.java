package com.galneza.utils;

import android.content.Context;

/** Looks resources up by name, so the SDK works under the host app's R. */
public class ResourceHelper {
    /**
     * Returns 0 when no resource of that name and type exists in the app's package.
     */
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
