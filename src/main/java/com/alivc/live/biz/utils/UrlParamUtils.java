/*
 * Turns a push URL's query string into a name-to-value map, reads the channel id from it, converts
 * the raw timestamp text, and checks the fields together. parseParams comes first; getChannelId
 * and parseTimestamp read its output, and checkParams then requires every string to be non-empty
 * and the timestamp to be positive. isValidId and digest are separate helpers for id format checks
 * and MD5 hex strings.
 */
package com.alivc.live.biz.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads the parameters of a push URL and checks them.
 */
public class UrlParamUtils {

    private static final Pattern VALID_ID = Pattern.compile("[A-Za-z0-9_-]{1,64}");

    /**
     * The query parameters after '?', each split at its first '=' and its value URL-decoded as
     * UTF-8. A URL without a query gives an empty map.
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        int queryStart = url.indexOf('?');
        if (queryStart < 0) {
            return params;
        }
        for (String pair : url.substring(queryStart + 1).split("&")) {
            int eq = pair.indexOf('=');
            // eq <= 0 drops pairs with no '=' and pairs with an empty name such as "=v"; "a=" is
            // kept with an empty value.
            if (eq <= 0) {
                continue;
            }
            try {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    public static String getChannelId(Map<String, String> params) {
        return params.get("channelId");
    }

    /**
     * The timestamp as a number, or 0 when it is missing or not a number.
     */
    public static long parseTimestamp(String timestamp) {
        // Missing and non-numeric text both map to 0, which checkParams then rejects because it
        // requires a timestamp above 0.
        if (timestamp == null) {
            return 0;
        }
        try {
            return Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean checkParams(String channelId, String userId, String appId, String token, long timestamp) {
        // TextUtils.isEmpty treats null and "" alike, so a key absent from the parsed map fails
        // the same way as an empty value.
        return !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appId)
                && !TextUtils.isEmpty(token) && timestamp > 0;
    }

    /**
     * 1 to 64 characters, each a letter, a digit, '_' or '-'.
     */
    public static boolean isValidId(String id) {
        return id != null && VALID_ID.matcher(id).matches();
    }

    /**
     * The lowercase hex MD5 of the text's UTF-8 bytes.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // b & 0xff gives 0..255, so each byte prints as exactly two hex digits: -1 becomes
                // "ff" and 10 becomes "0a", and the 16 hash bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
