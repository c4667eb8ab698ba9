/*
 * Builds the role-data form as a new HashMap with one entry per argument, storing appId as decimal
 * text.
 */
package com.galneza.url.param;

import android.content.Context;

import java.util.HashMap;

// Role data form (CollectUserExt); keys as JsInterface.setRoleInfo names them
public class ParamBuilder {

    /**
     * context is not read. Null arguments are stored as null values, which HashMap allows.
     */
    public static HashMap<String, String> build(Context context, int appId, String uid, String agent, String scene,
                                                String roleId, String roleName, String level, String zoneId,
                                                String zoneName, String balance, String vip, String party) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", String.valueOf(appId));
        params.put("uid", uid);
        params.put("agent", agent);
        // Keys keep their exact mixed casing, such as "scene_Id" here and "Vip" below, so readers
        // of the map must use the same spelling.
        params.put("scene_Id", scene);
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        params.put("roleLevel", level);
        params.put("zoneId", zoneId);
        params.put("zoneName", zoneName);
        params.put("balance", balance);
        params.put("Vip", vip);
        params.put("partyName", party);
        return params;
    }
}
