/*
 * Checks SDK initialisation started from the demo's button1 against the test server. A successful
 * init copies the server's config into GameConfig's static fields and into shared preferences. The
 * failure tests look for the error toast and check that initDone stays false. Hosts are swapped
 * with setHosts before the activity starts, and the last test lists a closed port first to show
 * init falling through to the working server.
 */
package com.galneza.module.init;

import android.content.SharedPreferences;

import com.galneza.SdkTestCase;
import com.galneza.config.GameConfig;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Init from the demo's button1, its failure paths and the move to the next host. */
public class InitTaskTest extends SdkTestCase {

    @Test
    public void button1InitsWithTheServersConfig() throws Exception {
        server.setPayEnabled(true);
        // The channel is preset to "old" so that the later assertion proves init overwrote it with
        // the server's empty channel.
        GameConfig.channel = "old";
        startMain();
        init();
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertTrue(GameConfig.payEnabled);
        assertEquals("", GameConfig.channel);
        assertEquals("test001", GameConfig.loginParams.get("userName"));
        SharedPreferences exit = main.getSharedPreferences("saveExitDialogUrl", 0);
        String base = "https://127.0.0.1:" + server.getPort();
        assertEquals(base + "/icon/exit.png", exit.getString("exitImg", null));
        assertEquals(base + "/page/exit", exit.getString("exitUrl", null));
        // After this single init, startCount under GameConfig.TIME_PREF_NAME is 1.
        assertEquals(1, main.getSharedPreferences(GameConfig.TIME_PREF_NAME, 0).getInt("startCount", 0));
    }

    @Test
    public void initFailsWhenNoHostAnswersOrTheServerRefuses() throws Exception {
        // closedPort() gives a port with nothing listening, so the connection is refused and the
        // toast carries the ConnectException text.
        setHosts(closedPort());
        startMain();
        tap(main, "button1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertFalse(GameConfig.initDone);
        // A second server on an ephemeral loopback port answers every path with HTTP 200 but code
        // 0. The failure therefore comes from the reply's code and message, not from the
        // transport.
        HttpsServer refusing = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        refusing.createContext("/", ex -> {
            byte[] body = "{\"code\":0,\"msg\":\"appid无效\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        try {
            resetSdk();
            setHosts(refusing.getAddress().getPort());
            tap(main, "button1");
            waitFor(() -> "appid无效".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(GameConfig.initDone);
        } finally {
            // stop(0) runs in finally, so the extra server is closed even when a wait or an
            // assertion fails.
            refusing.stop(0);
        }
    }

    @Test
    public void initMovesOnToTheNextHost() throws Exception {
        setHosts(closedPort(), server.getPort());
        startMain();
        init();
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Binds an ephemeral port and closes the socket when the try block ends, so the returned
     * number normally has no listener and connections to it are refused.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
