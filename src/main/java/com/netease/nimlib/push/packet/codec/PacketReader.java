package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.body.StringLongMap;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads what PacketBuilder writes. A reader handed to a response covers that packet's body only,
 * so available() tells whether optional trailing fields are present. Reading past the end throws
 * java.nio.BufferUnderflowException.
 */
public final class PacketReader {

    private final ByteBuffer buffer;

    public PacketReader(byte[] data) {
        this(data, 0, data.length);
    }

    public PacketReader(byte[] data, int offset, int length) {
        buffer = ByteBuffer.wrap(data, offset, length).slice();
    }

    public int available() {
        return buffer.remaining();
    }

    public byte readByte() {
        return buffer.get();
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public String readString() {
        return readString(StandardCharsets.UTF_8.name());
    }

    public String readString(String charset) {
        byte[] data = new byte[readInt()];
        buffer.get(data);
        return new String(data, Charset.forName(charset));
    }

    /** Adds the entries of the next body to the given one. */
    public void read(PacketBody body) {
        int count = readInt();
        for (int i = 0; i < count; i++) {
            int tag = readInt();
            body.putString(tag, readString());
        }
    }

    /** Fills the given header in place. */
    public void read(PacketHeader header) {
        header.setServiceId(readByte());
        header.setCommandId(readByte());
        header.setSerial(readShort());
        header.setCode(readShort());
        header.setStatus(readShort());
    }

    /** Adds the next size-prefixed (string, long) pairs to the given map. */
    public void unmarshal(StringLongMap target) {
        int count = readInt();
        for (int i = 0; i < count; i++) {
            String key = readString();
            target.map.put(key, readLong());
        }
    }
}
