/*
 * Checks that role data reaches the server only for a logged-in user, whether it comes from the
 * demo's button or from the H5 bridge's setRoleInfo.
 */
package com.galneza.api;

import com.galneza.SdkTestCase;
import com.h5.js.JsInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Role data upload: demo button2 and the H5 bridge's setRoleInfo reach CollectUserExt only for a logged-in user. */
public class RoleDataTest extends SdkTestCase {

    /**
     * Waits for the report line after index logs, then compares the nine fields the server stored
     * for uid 10001 in key order, so v must hold at least nine values.
     */
    private void assertRole(int logs, String... v) throws Exception {
        waitFor(() -> logSince(logs, "report ext data") != null);
        assertEquals("report ext data: success ok", logSince(logs, "report ext data"));
        Map<String, String> d = server.getRoleData("10001");
        String[] keys = {"scene_Id", "roleId", "roleName", "roleLevel", "zoneId", "zoneName", "balance", "Vip", "partyName"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], v[i], d.get(keys[i]));
        }
    }

    @Test
    public void button2SendsTheRoleOnlyAfterLogin() throws Exception {
        startMain();
        init();
        int logs = ShadowLog.getLogsForTag("kk").size();
        // Tapped before login; the assertNull after login shows that this tap sent no report.
        tap(main, "button2");
        login("test001", "123456");
        assertNull(logSince(logs, "report ext data"));
        tap(main, "button2");
        // These are the values the demo's button sends.
        assertRole(logs, "enterServer", "123", "七仔", "80", "1", "55区", "25", "vip9", "49工会");
    }

    @Test
    public void jsSetRoleInfoSendsTheRole() throws Exception {
        startMain();
        login("test001", "123456");
        int logs = ShadowLog.getLogsForTag("kk").size();
        new JsInterface(main).setRoleInfo("levelUp", "77", "阿九", "3", "2", "2区", "0", "vip1", "");
        assertRole(logs, "levelUp", "77", "阿九", "3", "2", "2区", "0", "vip1", "");
    }
}
