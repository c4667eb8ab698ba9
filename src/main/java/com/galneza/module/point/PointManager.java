/*
 * Keeps at most one floating label on one activity at a time. loadPoint replaces any earlier
 * label, and the lifecycle methods show, hide or remove it only when called with that same
 * activity. The label is a 40dp square text view added straight to the window's decor view,
 * anchored to the start edge and centred vertically. remove clears both references, so a destroyed
 * activity is not held.
 */
package com.galneza.module.point;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galneza.url.model.PointData;

/** The floating SDK point shown on the game activity after login. */
public class PointManager {
    private static PointManager instance;

    private Activity activity;
    private View pointView;

    private PointManager() {
    }

    public static synchronized PointManager getInstance() {
        if (instance == null) {
            instance = new PointManager();
        }
        return instance;
    }

    public void loadPoint(Activity activity, PointData data) {
        // A finishing activity would lose the label at once, so nothing is added.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        remove();
        // Converts 40dp to pixels, e.g. 80 pixels at a display density of 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                activity.getResources().getDisplayMetrics());
        TextView view = new TextView(activity);
        view.setText("SDK");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0x99000000);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
        this.activity = activity;
        this.pointView = view;
    }

    public void onResume(Activity activity) {
        // Compared by identity, so calls from any other activity are ignored.
        if (pointView != null && activity == this.activity) {
            pointView.setVisibility(View.VISIBLE);
        }
    }

    public void onPause(Activity activity) {
        if (pointView != null && activity == this.activity) {
            pointView.setVisibility(View.GONE);
        }
    }

    public void onRestart(Context context) {
        if (pointView != null && context == activity) {
            pointView.setVisibility(View.VISIBLE);
        }
    }

    public void onDestroy(Activity activity) {
        if (activity == this.activity) {
            remove();
        }
    }

    private void remove() {
        if (pointView != null) {
            ((ViewGroup) pointView.getParent()).removeView(pointView);
        }
        // Cleared even when no label existed, so the state is reset either way.
        pointView = null;
        activity = null;
    }
}
