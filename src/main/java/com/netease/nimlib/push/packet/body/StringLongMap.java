package com.netease.nimlib.push.packet.body;

import java.util.HashMap;
import java.util.Map;

/**
 * A string to long map filled by PacketReader.unmarshal: a size, then that many (string, long)
 * pairs.
 */
public final class StringLongMap {

    public Map<String, Long> map = new HashMap<>();

    public Map<String, Long> getMap() {
        return map;
    }
}
