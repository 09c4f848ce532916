package com.netease.nimlib.push.packet.body;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A tag to value record. Values are kept as text: numbers as decimal text, string lists as a JSON
 * array. A null string is stored as "" (the tag is present and empty). Tags are kept in ascending
 * order, so equal bodies give equal bytes.
 */
public final class PacketBody {

    private final TreeMap<Integer, String> values = new TreeMap<>();

    public void put(int tag, int value) {
        putInt(tag, value);
    }

    public void put(int tag, String value) {
        putString(tag, value);
    }

    public void putInt(int tag, int value) {
        values.put(tag, String.valueOf(value));
    }

    public void putLong(int tag, long value) {
        values.put(tag, String.valueOf(value));
    }

    public void putString(int tag, String value) {
        values.put(tag, value == null ? "" : value);
    }

    /** The raw text of the tag, or null when the tag is absent. */
    public String getString(int tag) {
        return values.get(tag);
    }

    /** 0 when the tag is absent or not a number. */
    public int getInteger(int tag) {
        try {
            return Integer.parseInt(values.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 0 when the tag is absent or not a number. */
    public long getLong(int tag) {
        try {
            return Long.parseLong(values.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The JSON array of strings stored under the tag; empty when absent or not an array. */
    public List<String> getStringList(int tag) {
        List<String> list = new ArrayList<>();
        String text = values.get(tag);
        if (text == null || text.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /** All entries in ascending tag order, read-only. */
    public Map<Integer, String> entries() {
        return Collections.unmodifiableMap(values);
    }
}
