package com.google.android.play.core.assetpacks;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's request header builder (the decompiler left it under this library package): the
 * repositories send the stored USER_TOKEN, or the portal key, unchanged as Authorization.
 */
public final class MapConverter {
    private MapConverter() {
    }

    public static Map<String, String> toHashMap(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        return headers;
    }
}
