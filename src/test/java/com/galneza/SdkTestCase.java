/*
 * Base class for the SDK tests. One local StandInServer serves every test in a class, and before
 * each test the SDK singletons and the GameConfig flags are reset and the host list is pointed at
 * that server. Helpers drive MainActivity through Robolectric and idle the main looper until
 * results from network threads arrive, mostly by watching the "kk" log tag.
 */
package com.galneza;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galneza.api.SdkManager;
import com.galneza.component.PaymentActivity;
import com.galneza.config.GameConfig;
import com.galneza.demo.MainActivity;
import com.galneza.module.point.PointManager;
import com.galneza.standin.StandInServer;
import com.galneza.url.UrlConfig;
import com.galneza.user.UserManager;
import com.galneza.utils.AppLifecycle;
import com.galneza.utils.PVStatistics;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the demo under Robolectric against the stand-in server, with the SDK's singletons reset for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected static StandInServer server;
    protected MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetSdk() throws Exception {
        // Nulls each class's static "instance" field to drop the object an earlier test set up.
        // getDeclaredField throws NoSuchFieldException if a class lacks that field.
        for (Class<?> c : new Class<?>[] {SdkManager.class, UrlConfig.class, UserManager.class, PointManager.class,
                AppLifecycle.class, PVStatistics.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        GameConfig.resetState();
        GameConfig.initDone = false;
        GameConfig.payEnabled = false;
        server.setPayEnabled(false);
        setHosts(server.getPort());
    }

    protected static void setHosts(int... ports) {
        StringBuilder hosts = new StringBuilder();
        for (int port : ports) {
            hosts.append(hosts.length() == 0 ? "[" : ",").append("\"127.0.0.1:").append(port).append('"');
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("sijiu_url", 0).edit()
                .putString("base_url", hosts.append(']').toString()).commit();
    }

    protected MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Idles the main looper until the condition holds, while the network threads work; fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs 500 rounds with a 20 ms sleep each, about 10 s plus idle time. The condition is
        // checked after each idle, so work posted from network threads has already run when it is
        // tested.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    protected static View view(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    protected static void tap(Activity activity, String idName) {
        // Idling runs work the click posted to the main thread, but not replies still pending on
        // network threads; waitFor covers those.
        view(activity, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started activity can be built only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected void init() throws Exception {
        tap(main, "button1");
        waitFor(() -> GameConfig.initDone);
    }

    /** Inits, opens the login screen and signs in; returns the login screen. */
    protected Activity login(String account, String password) throws Exception {
        init();
        tap(main, "button3");
        Activity screen = next(main);
        ((EditText) view(screen, "et_account")).setText(account);
        ((EditText) view(screen, "et_password")).setText(password);
        // Counting the "kk" lines before the tap means only this login's result line is awaited,
        // not one left by an earlier login.
        int logs = ShadowLog.getLogsForTag("kk").size();
        tap(screen, "btn_login");
        waitFor(() -> logSince(logs, "登陆结果") != null);
        return screen;
    }

    /** Taps the demo's pay button and builds the pay center it starts, once its loading dialog has closed. */
    protected ActivityController<PaymentActivity> openPayCenter() throws Exception {
        tap(main, "button4");
        ActivityController<PaymentActivity> pay = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Treats the latest dialog as the pay center's loading dialog, shown once the activity is
        // set up.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return pay;
    }

    /** The first SDK log line from the index on that starts with the prefix, or null. */
    protected static String logSince(int from, String prefix) {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("kk");
        // from indexes the "kk" lines only, which matches counts taken with getLogsForTag("kk").
        for (int i = from; i < logs.size(); i++) {
            if (logs.get(i).msg.startsWith(prefix)) {
                return logs.get(i).msg;
            }
        }
        return null;
    }
}
