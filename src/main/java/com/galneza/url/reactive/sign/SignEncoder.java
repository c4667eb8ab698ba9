/*
 * Computes a request signature from a parameter map. TreeMap orders keys by natural String order,
 * so the result does not depend on the caller's map order. A null value, appKey or token counts as
 * empty text.
 */
package com.galneza.url.reactive.sign;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

// sign = md5(sorted k=v&... + appKey + sessionToken), lower-case hex
public class SignEncoder {

    public static String encode(Map<String, String> params, String appKey, String sessionToken) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        // Removes any existing "sign" entry so a map that already carries its signature can be
        // signed again with the same result.
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        // For {b=2, a=1}, key K and token T, the hashed text is "a=1&b=2KT".
        sb.append(appKey == null ? "" : appKey).append(sessionToken == null ? "" : sessionToken);
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff mask maps the signed byte to 0–255 so %02x always gives two digits;
                // byte -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
