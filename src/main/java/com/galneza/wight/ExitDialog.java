/*
 * Builds a dialog with no title from the layout named "sj_exit_dialog", looking up its views by
 * name through ResourceHelper. Both buttons dismiss the dialog and then pass the clicked view to
 * the listener, which can tell exit from cancel by the view's id. The optional image and link come
 * from GameConfig's in-memory caches. When a cache is empty, they fall back to the
 * "saveExitDialogUrl" preferences.
 */
package com.galneza.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.GameConfig;
import com.galneza.url.image.ImageLoader;
import com.galneza.url.image.QueueMode;
import com.galneza.utils.ResourceHelper;

/** Exit confirmation: an exit and a cancel button, plus the exit image and link saved by init. */
public class ExitDialog extends Dialog implements View.OnClickListener {
    private final DialogClickListener listener;

    public ExitDialog(Activity activity, DialogClickListener listener) {
        super(activity);
        this.listener = listener;
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceHelper.getId(activity, "sj_exit_dialog", "layout"));
        findViewById(ResourceHelper.getId(activity, "sj_exit_confirm", "id")).setOnClickListener(this);
        findViewById(ResourceHelper.getId(activity, "sj_exit_cancel", "id")).setOnClickListener(this);

        SharedPreferences prefs = activity.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
        // A non-empty in-memory value wins over the stored one; the link below follows the same
        // rule.
        String exitImg = TextUtils.isEmpty(GameConfig.exitImgCache) ? prefs.getString("exitImg", "") : GameConfig.exitImgCache;
        if (!TextUtils.isEmpty(exitImg)) {
            // The image and link views are only made visible here, so they keep their layout
            // visibility when no value is found.
            ImageView image = (ImageView) findViewById(ResourceHelper.getId(activity, "sj_exit_image", "id"));
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(4, QueueMode.LIFO).loadImage(exitImg, image, true);
        }
        String exitUrl = GameConfig.exitUrlCache;
        if (TextUtils.isEmpty(exitUrl)) {
            exitUrl = prefs.getString("exitUrl", "");
        }
        if (!TextUtils.isEmpty(exitUrl)) {
            TextView link = (TextView) findViewById(ResourceHelper.getId(activity, "sj_exit_link", "id"));
            link.setText(exitUrl);
            link.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closed when the listener runs. listener
        // must not be null.
        dismiss();
        listener.onClick(v);
    }
}
