package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.body.PacketBody;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a packet body; PacketReader reads the same encoding back.
 * <ul>
 * <li>byte and boolean: 1 byte; short 2, int 4, long 8 bytes, big-endian two's complement
 * (so a long -1 stays -1);</li>
 * <li>size: an int;</li>
 * <li>string: a size in UTF-8 bytes, then the bytes; null is written as "";</li>
 * <li>body: a size, then (int tag, string value) per entry in tag order; null as an empty
 * body;</li>
 * <li>header: service byte, command byte, serial, code and status shorts.</li>
 * </ul>
 * The put(..) spellings below are the same operations as putXxx.
 */
public final class PacketBuilder {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private PacketBuilder write(long value, int width) {
        for (int i = width - 1; i >= 0; i--) {
            bytes.write((int) (value >>> (8 * i)));
        }
        return this;
    }

    public PacketBuilder putByte(byte value) {
        return write(value, 1);
    }

    public PacketBuilder putBoolean(boolean value) {
        return write(value ? 1 : 0, 1);
    }

    public PacketBuilder putShort(short value) {
        return write(value, 2);
    }

    public PacketBuilder putInt(int value) {
        return write(value, 4);
    }

    public PacketBuilder putLong(long value) {
        return write(value, 8);
    }

    public PacketBuilder putSize(int size) {
        return putInt(size);
    }

    public PacketBuilder putString(String value) {
        byte[] data = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        putSize(data.length);
        bytes.write(data, 0, data.length);
        return this;
    }

    public PacketBuilder putBody(PacketBody body) {
        if (body == null) {
            return putSize(0);
        }
        putSize(body.entries().size());
        for (Map.Entry<Integer, String> entry : body.entries().entrySet()) {
            putInt(entry.getKey());
            putString(entry.getValue());
        }
        return this;
    }

    public PacketBuilder putHeader(PacketHeader header) {
        PacketHeader h = header == null ? new PacketHeader() : header;
        putByte(h.getServiceId());
        putByte(h.getCommandId());
        putShort(h.getSerial());
        putShort(h.getCode());
        return putShort(h.getStatus());
    }

    public int size() {
        return bytes.size();
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    // Other spellings of the operations above.

    public PacketBuilder put(byte value) {
        return putByte(value);
    }

    public PacketBuilder put(boolean value) {
        return putBoolean(value);
    }

    public PacketBuilder put(int value) {
        return putInt(value);
    }

    public PacketBuilder put(long value) {
        return putLong(value);
    }

    public PacketBuilder put(String value) {
        return putString(value);
    }

    public PacketBuilder put(PacketBody body) {
        return putBody(body);
    }

    public PacketBuilder put(PacketHeader header) {
        return putHeader(header);
    }
}
