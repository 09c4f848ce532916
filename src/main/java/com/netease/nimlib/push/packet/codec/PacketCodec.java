package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.push.packet.body.PacketBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Composite values over PacketBuilder / PacketReader. A string list is a size and then that many
 * strings; a null list is written as an empty one.
 */
public final class PacketCodec {

    private PacketCodec() {
    }

    public static void putStringList(PacketBuilder builder, Collection<String> list) {
        if (list == null) {
            builder.putSize(0);
            return;
        }
        builder.putSize(list.size());
        for (String value : list) {
            builder.putString(value);
        }
    }

    public static List<String> readStringList(PacketReader reader) {
        int count = readSize(reader);
        List<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(reader.readString());
        }
        return list;
    }

    public static PacketBody readBody(PacketReader reader) {
        PacketBody body = new PacketBody();
        reader.read(body);
        return body;
    }

    public static int readSize(PacketReader reader) {
        return reader.readInt();
    }
}
