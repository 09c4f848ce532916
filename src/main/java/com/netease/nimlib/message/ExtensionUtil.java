package com.netease.nimlib.message;

import org.json.JSONObject;

import java.util.Map;

/**
 * Extension fields travel as JSON text.
 */
public final class ExtensionUtil {

    private ExtensionUtil() {
    }

    /** The map as a JSON object, or null for a null map. */
    public static String serialize(Map<String, Object> extension) {
        return extension == null ? null : new JSONObject(extension).toString();
    }
}
