package com.calrovia.ble.protocol.packet;

import com.calrovia.ble.util.HexCodec;

/**
 * A packet a device sent: two bytes of command code, then its payload (see ProtocolFactory).
 */
public class ReceivedPacket {
    public enum Kind {
        ACK,
        LOGIN,
        INIT,
        DATA
    }

    private final byte[] raw;
    private final Kind kind;

    public ReceivedPacket(byte[] raw, Kind kind) {
        this.raw = raw;
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }

    /** The whole packet as hex. */
    public String getHex() {
        return HexCodec.encode(raw);
    }

    /** The command code as four hex digits ("" for a packet too short to hold one). */
    public String getCode() {
        return raw.length < 2 ? "" : getHex().substring(0, 4);
    }

    /** The payload after the command code. */
    public byte[] getData() {
        byte[] data = new byte[Math.max(0, raw.length - 2)];
        System.arraycopy(raw, Math.min(2, raw.length), data, 0, data.length);
        return data;
    }

    /** Long enough for its kind: ACK and login packets carry six bytes after the code. */
    public boolean isValid() {
        return raw.length >= (kind == Kind.ACK || kind == Kind.LOGIN ? 8 : 2);
    }

    @Override
    public String toString() {
        return "ReceivedPacket [kind=" + kind + ", hex=" + getHex() + "]";
    }
}
