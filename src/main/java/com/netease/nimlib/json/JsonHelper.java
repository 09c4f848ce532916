package com.netease.nimlib.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 辅助方法
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * The object read from the text; malformed text is an IllegalArgumentException.
     */
    public static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad json: " + json, e);
        }
    }

    /**
     * The int under the key, 0 when it is absent or not a number.
     */
    public static int getInt(JSONObject object, String key) {
        return object.optInt(key);
    }
}
