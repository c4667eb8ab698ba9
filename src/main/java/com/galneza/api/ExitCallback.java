/*
 * Turns a click in the exit dialog into a call on the game's ExitListener. The confirm button,
 * found by its resource name, reports exit, and any other view reports failure.
 */
package com.galneza.api;

import android.app.Activity;
import android.view.View;

import com.galneza.common.ExitListener;
import com.galneza.utils.ResourceHelper;
import com.galneza.wight.DialogClickListener;

/** Exit dialog buttons: exit -> ExitSuccess("exit"), cancel -> fail("fail"). */
class ExitCallback implements DialogClickListener {
    private final ExitListener listener;
    private final Activity activity;

    ExitCallback(SdkManager owner, ExitListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id is looked up by name through the stored activity on each click. Any other view,
        // including one with no id, falls through to fail.
        if (v.getId() == ResourceHelper.getId(activity, "sj_exit_confirm", "id")) {
            listener.ExitSuccess("exit");
        } else {
            listener.fail("fail");
        }
    }
}
