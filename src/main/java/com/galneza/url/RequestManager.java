/*
 * Maps each public request method to its URL slot in UrlConfig and returns an unstarted
 * HttpSession. Nothing is sent until execute is called with a callback. All five methods share one
 * helper and differ only in the slot number.
 */
package com.galneza.url;

import com.galneza.url.http.HttpSession;

import java.util.Map;

// Builds the sessions of the callback-style endpoints; the callback carries the signing key
public class RequestManager {
    private static RequestManager instance;

    private RequestManager() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    // role data (CollectUserExt)
    public HttpSession request(String uid, String appId, String appKey, Map<String, String> params) {
        return session(9, uid, appId, params);
    }

    public HttpSession requestPayTypes(String uid, String appId, String appKey, Map<String, String> params) {
        return session(10, uid, appId, params);
    }

    public HttpSession requestOrder(String uid, String appId, String appKey, Map<String, String> params) {
        return session(36, uid, appId, params);
    }

    public HttpSession requestChannelPay(String uid, String appId, String appKey, Map<String, String> params) {
        return session(37, uid, appId, params);
    }

    public HttpSession requestPayChannels(String uid, String appId, String appKey, Map<String, String> params) {
        return session(39, uid, appId, params);
    }

    /**
     * Writes appid and uid into the caller's map, replacing any earlier values, so the map must be
     * mutable. HttpSession later adds sign to the same map.
     */
    private HttpSession session(int type, String uid, String appId, Map<String, String> params) {
        params.put("appid", appId);
        params.put("uid", uid);
        return new HttpSession(UrlConfig.getInstance().getUrl(type), params);
    }
}
