package com.netease.nimlib.push.packet;

/**
 * The header in front of every packet: service id, command id, serial, code and status. On the
 * wire it takes PacketHeader.LENGTH bytes (see PacketBuilder.putHeader / PacketReader.read).
 * getType() is the command id; code 200 means OK.
 */
public final class PacketHeader {

    public static final int LENGTH = 8;

    private byte serviceId;
    private byte commandId;
    private short serial;
    private short code;
    private short status;

    public PacketHeader() {
    }

    public PacketHeader(byte serviceId) {
        this.serviceId = serviceId;
    }

    public PacketHeader(byte serviceId, byte commandId, short serial) {
        this.serviceId = serviceId;
        this.commandId = commandId;
        this.serial = serial;
    }

    public byte getServiceId() {
        return serviceId;
    }

    public void setServiceId(byte serviceId) {
        this.serviceId = serviceId;
    }

    public byte getCommandId() {
        return commandId;
    }

    public void setCommandId(byte commandId) {
        this.commandId = commandId;
    }

    public byte getType() {
        return commandId;
    }

    public short getSerial() {
        return serial;
    }

    public void setSerial(short serial) {
        this.serial = serial;
    }

    public short getCode() {
        return code;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public PacketHeader copy() {
        PacketHeader copy = new PacketHeader(serviceId, commandId, serial);
        copy.code = code;
        copy.status = status;
        return copy;
    }
}
