/*
 * Tests the login flow end to end against the server: a successful login, login before init, empty
 * and wrong input, logout, and the bind page and sign line that follow a login. Results are read
 * from the demo's "kk" log line, from toasts, from the screen's state and from Sjyx.getLoginState.
 */
package com.galneza.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import com.galneza.SdkTestCase;
import com.galneza.common.Sjyx;
import com.galneza.component.LoginAcivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login, logout and login state: demo button3 -> Sjyx.login -> LoginAcivity -> stand-in -> MainHandler -> demo. */
public class LoginTest extends SdkTestCase {

    @Test
    public void demoLogsInWithTheStandInsAccount() throws Exception {
        startMain();
        Activity screen = login("test001", "123456");
        // The timestamp may be any digits, but the username and uid must match the server's
        // account: test001 with uid 10001.
        assertTrue(logSince(0, "登陆结果").matches(
                "登陆结果result:success\\|msg:登录成功\\|username:test001\\|uid:10001\\|timeStamp:\\d+"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue(screen.isFinishing());
        // 1 means logged in; the test before init expects 0.
        assertEquals(1, Sjyx.getLoginState(main));
    }

    @Test
    public void loginBeforeInitOnlyToasts() {
        startMain();
        tap(main, "button3");
        assertEquals("请初始化游戏", ShadowToast.getTextOfLatestToast());
        // No login screen was started, so no intent is queued.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, Sjyx.getLoginState(main));
    }

    @Test
    public void emptyFieldSendsNothingAndWrongPasswordFailsOnTheScreen() throws Exception {
        startMain();
        init();
        tap(main, "button3");
        Activity screen = next(main);
        EditText account = (EditText) view(screen, "et_account");
        EditText password = (EditText) view(screen, "et_password");
        int logs = ShadowLog.getLogsForTag("kk").size();
        account.setText("");
        tap(screen, "btn_login");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("test001");
        password.setText("");
        tap(screen, "btn_login");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Empty fields must send nothing. The sleep and idle give any stray request time to log a
        // result before the null check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(logSince(logs, "登陆结果"));
        password.setText("bad");
        tap(screen, "btn_login");
        waitFor(() -> logSince(logs, "登陆结果") != null);
        // On failure, the username, uid and timestamp print as null, and the screen stays open for
        // another attempt.
        assertEquals("登陆结果result:fail|msg:密码错误|username:null|uid:null|timeStamp:null", logSince(logs, "登陆结果"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, Sjyx.getLoginState(main));
    }

    @Test
    public void logoutClearsTheUserAndTheDemoOpensTheLoginScreenAgain() throws Exception {
        startMain();
        login("test001", "123456");
        Sjyx.logout(main, "bye");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Sjyx.getLoginState(main));
        // The demo responds to the logout by starting the login screen again.
        assertEquals(LoginAcivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindUrlOfTheLoginOpensAndTheSignIsLogged() throws Exception {
        startMain();
        login("test002", "654321");
        // login() already consumed the login screen's intent, so the next one is an ACTION_VIEW
        // intent for the server's bind page over https on its port.
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bind.getAction());
        assertEquals("https://127.0.0.1:" + server.getPort() + "/page/bind", bind.getDataString());
        assertEquals("user sign: 签到奖励", logSince(0, "user sign"));
    }
}
