/*
 * Drives the demo app as a user would, inside one Robolectric test. MainActivity is launched
 * against a local StandInServer, each step acts on the showing dialog or else on the top activity,
 * and show() then waits for things to settle and prints the state. stack and forResult are
 * parallel lists that follow() grows and shrinks together. settle() calls follow() every round, so
 * top() always names the activity the next step acts on.
 */
package com.galneza.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.demo.MainActivity;
import com.galneza.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The demo's start: runs MainActivity under Robolectric against the stand-in SDK server and carries out the
 * steps given in the system property "steps" (separated by ';'):
 * tap:ID, text:VISIBLE TEXT, type:ID=TEXT, back, confirm, cancel, payenabled:true|false, wait.
 * After each step it prints what a user would see.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {
    /**
     * Activities in start order, with top() as the last one. Entry 0, MainActivity, is never
     * removed, because follow() pops only while more than one entry remains.
     */
    private final List<Activity> stack = new ArrayList<>();
    /**
     * At each index of stack, holds the intent that started that activity if it was started for a
     * result, and null otherwise. That intent receives the result when the activity is popped.
     */
    private final List<Intent> forResult = new ArrayList<>();
    /**
     * Counts the ShadowLog entries already scanned, so each show() prints only the lines added
     * since the previous call.
     */
    private int logsShown;
    /**
     * The last toast text seen. A toast prints only when the latest text differs from it, so one
     * toast is not repeated after every later step.
     */
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("sijiu_url", 0).edit()
                    .putString("base_url", "[\"127.0.0.1:" + server.getPort() + "\"]").commit();
            stack.add(Robolectric.buildActivity(MainActivity.class).setup().get());
            forResult.add(null);
            show("start");
            // With the property unset, the split yields a single empty step, which is skipped, so
            // only the start state prints.
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                if (step.startsWith("payenabled:")) {
                    // substring(11) strips the "payenabled:" prefix. parseBoolean returns true
                    // only for "true" in any letter case, so any other value passes false.
                    server.setPayEnabled(Boolean.parseBoolean(step.substring(11)));
                } else {
                    perform(step);
                }
                show(step);
            }
        } finally {
            server.stop();
        }
    }

    private void perform(String step) {
        Activity top = top();
        Dialog dialog = openDialog();
        if (step.startsWith("tap:")) {
            View v = find(dialog, top, step.substring(4));
            if (v != null) {
                v.performClick();
            }
        } else if (step.startsWith("text:")) {
            View root = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            // Prefers a match inside a list. For example, if a heading and a list item both read
            // "A", the item is tapped; the first match anywhere is used only when no list item
            // matches.
            View v = findText(root, step.substring(5), true);
            v = v != null ? v : findText(root, step.substring(5), false);
            if (v == null) {
                System.out.println("!! no view shows the text \"" + step.substring(5) + "\"");
            } else {
                click(v);
            }
        } else if (step.startsWith("type:")) {
            // The split limit of 2 keeps any later '=' in the text: "type:pw=a=b" sets "a=b", and
            // "type:pw" with no '=' clears the field.
            String[] parts = step.substring(5).split("=", 2);
            View v = find(dialog, top, parts[0]);
            if (v instanceof EditText) {
                ((EditText) v).setText(parts.length > 1 ? parts[1] : "");
            } else if (v != null) {
                System.out.println("!! " + parts[0] + " is no text field");
            }
        } else if ("back".equals(step)) {
            if (dialog != null) {
                // The back press goes straight to the dialog, because key events dispatched to the
                // activity would not pass through the dialog's window.
                dialog.onBackPressed();
            } else {
                // Sends both down and up, because Activity acts on back at the key-up that follows
                // a tracked key-down.
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if ("confirm".equals(step) || "cancel".equals(step)) {
            boolean yes = "confirm".equals(step);
            if (dialog instanceof AlertDialog) {
                ((AlertDialog) dialog).getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
                        .performClick();
            } else if (dialog != null) {
                View v = find(dialog, top, yes ? "sj_exit_confirm" : "sj_exit_cancel");
                if (v != null) {
                    v.performClick();
                }
            } else {
                System.out.println("!! no dialog is open");
            }
        } else if (!"wait".equals(step)) {
            System.out.println("!! unknown step " + step);
        }
    }

    private View find(Dialog dialog, Activity top, String name) {
        // getIdentifier returns 0 for an unknown name, which skips both searches and ends in the
        // not-on-screen message. A view that exists but is hidden gets the same message.
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        View v = null;
        if (id != 0 && dialog != null) {
            v = dialog.findViewById(id);
        }
        if (id != 0 && v == null) {
            v = top.findViewById(id);
        }
        if (v == null || !v.isShown()) {
            System.out.println("!! no view with the id \"" + name + "\" is on screen");
            return null;
        }
        return v;
    }

    /** The first shown view with the text; with inList, only one in a list (a list item comes before other texts). */
    private View findText(View v, String text, boolean inList) {
        // isShown also checks ancestors, so a hidden container hides its whole subtree. The search
        // is depth-first in child order.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && (!inList || inList(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text, inList);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean inList(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    private void click(View v) {
        View child = v;
        // A tap inside an AdapterView goes through performItemClick, which runs the list's item
        // listener with the item's position and id. When the loop stops, child is the list's
        // direct child, that is, the item view.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
            child = (View) p;
        }
        // Otherwise the nearest clickable view from v upward gets the click; for example, a label
        // inside a clickable row clicks the row. If none is clickable, v itself is clicked.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    private Activity top() {
        return stack.get(stack.size() - 1);
    }

    private Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is considered, so once it is dismissed no dialog counts as open.
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Idles the main looper until no network call runs and the screen, the log and the toast stay the same for a
     * second.
     */
    private void settle() throws InterruptedException {
        String last = "";
        int quiet = 0;
        // Runs up to 100 rounds of about 100 ms, roughly 10 s in all, and stops after 10 quiet
        // rounds in a row. The first round compares against "" and so is never quiet.
        for (int i = 0; i < 100 && quiet < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            // A round is quiet when the stack size, log count and toast count all match the
            // previous round and no network thread is running; for example, "2|14|1" twice in a
            // row with idle threads.
            String now = stack.size() + "|" + ShadowLog.getLogs().size() + "|" + ShadowToast.shownToastCount();
            quiet = now.equals(last) && !networkBusy() ? quiet + 1 : 0;
            last = now;
            Thread.sleep(100);
        }
    }

    /** True while an HTTP or Rx io thread is working (an idle pool thread waits). */
    private static boolean networkBusy() {
        // Pool threads waiting for work are not RUNNABLE, so only threads actually working count.
        // Threads are recognised by name prefix alone.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ((t.getName().startsWith("OkHttp") || t.getName().startsWith("RxIo"))
                    && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Starts the activities that the top one started and closes the finished ones, as the system would. */
    private void follow() {
        Activity top = top();
        ShadowActivity shadow = shadowOf(top);
        // Makes one change per call: a started activity is pushed, or else a finishing top is
        // popped. settle() repeats the call every round.
        Intent started = shadow.peekNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
            shadow.getNextStartedActivity();
            try {
                Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(cls, started).setup().get());
                // A plain startActivity records request code -1, so only a code of 0 or more marks
                // a start for a result.
                forResult.add(request != null && request.requestCode >= 0 ? started : null);
            } catch (ClassNotFoundException e) {
                System.out.println("!! cannot start " + started.getComponent().getClassName());
            }
        } else if (top.isFinishing() && stack.size() > 1) {
            stack.remove(stack.size() - 1);
            Intent request = forResult.remove(forResult.size() - 1);
            if (request != null) {
                shadowOf(top()).receiveResult(request, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
        }
    }

    private void show(String step) throws InterruptedException {
        settle();
        System.out.println("== after " + step);
        Activity top = top();
        System.out.println("screen: " + top.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(top.getWindow().getDecorView(), texts);
        System.out.println("texts: " + texts);
        Dialog dialog = openDialog();
        if (dialog != null) {
            StringBuilder d = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), d);
            System.out.println("dialog: " + d);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logsShown; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            // Only lines tagged "kk" print, but logsShown still moves past lines of every tag.
            if ("kk".equals(item.tag)) {
                System.out.println("log: " + item.msg);
            }
        }
        logsShown = logs.size();
    }

    private void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        // A WebView's page is not built from TextViews, so its URL is printed instead.
        if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            out.append("[web: ").append(((WebView) v).getUrl()).append("] ");
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.append('[').append(t).append("] ");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
