package com.google.android.play.core.assetpacks;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's request header builder (the decompiler left it under this library package): the
 * repositories send the stored USER_TOKEN, or the portal key, unchanged as Authorization.
 */
public final class j1_2 {
    private j1_2() {
    }

    public static Map<String, String> C(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        return headers;
    }

    public static Map<String, String> D(String token) {
        return C(token);
    }

    /** The same headers, under the name SubmitRequestSuspend calls them by. */
    public static Map<String, String> toHashMap(String token) {
        return C(token);
    }

    public static Map<String, String> E(String token) {
        return C(token);
    }
}
