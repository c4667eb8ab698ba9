/*
 * Drives the demo's MainActivity under Robolectric and checks its window and buttons, and the
 * lifecycle work tied to that activity. The second test moves one activity through pause, resume
 * and destroy by hand with an ActivityController. After login it checks four things: a floating
 * view whose text contains "SDK", the host list saved in shared preferences, the view count kept
 * by PVStatistics, and AppLifecycle's current activity.
 */
package com.galneza.demo;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galneza.SdkTestCase;
import com.galneza.utils.AppLifecycle;
import com.galneza.utils.PVStatistics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends SdkTestCase {

    @Test
    public void startsFullscreenWithItsFiveButtons() {
        startMain();
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The labels are checked in order, so words[i] must match the view named "button" + (i +
        // 1), from button1 to button5.
        String[] words = {"初始化", "上传角色数据", "登录", "支付", "退出"};
        for (int i = 0; i < 5; i++) {
            Button button = (Button) view(main, "button" + (i + 1));
            assertEquals(words[i], button.getText().toString());
            assertTrue(button.hasOnClickListeners());
        }
    }

    @Test
    public void pauseAndResumeSaveTheHostCountTheViewAndHideThePointAndDestroyReleasesIt() throws Exception {
        // setup() already runs create, start and resume, so together with the explicit resume()
        // further down the same activity is resumed twice.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        login("test001", "123456");
        ArrayList<View> points = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "SDK", ignoring case. If login
        // left no such view, get(0) throws here instead of failing later.
        main.getWindow().getDecorView().findViewsWithText(points, "SDK", View.FIND_VIEWS_WITH_TEXT);
        View point = points.get(0);
        controller.pause();
        assertEquals(View.GONE, point.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, point.getVisibility());
        String hosts = RuntimeEnvironment.getApplication().getSharedPreferences("sijiu_url", 0)
                .getString("base_url", "");
        // The saved host list is a JSON array string whose first entry must be this test server's
        // loopback host and port. The whole string is passed as the failure message.
        assertTrue(hosts, hosts.startsWith("[\"127.0.0.1:" + server.getPort() + "\""));
        assertEquals(2, PVStatistics.getInstance(controller.get()).getViewCount(MainActivity.class.getName()));
        controller.pause().stop().destroy();
        // After destroy, the floating view must be detached from any parent and AppLifecycle must
        // report no current activity.
        assertNull(point.getParent());
        assertNull(AppLifecycle.getInstance().getCurrentActivity());
    }
}
