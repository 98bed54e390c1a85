// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): how far a
// device got in joining its wifi (configuration command 310): byCurStatus 1 connected, 2 connecting,
// other values failed, with the device's dwErrorCode.
package com.neutral.netsdk;

public class NET_DVR_WIFI_CONNECT_STATUS {
    public int dwSize;
    public byte byCurStatus;
    public int dwErrorCode;

    /** The structure as the device keeps it. */
    public byte[] toBytes() {
        return new byte[] {byCurStatus, (byte) (dwErrorCode >> 24), (byte) (dwErrorCode >> 16), (byte) (dwErrorCode >> 8),
                (byte) dwErrorCode};
    }

    public boolean fromBytes(byte[] data) {
        if (data.length < 5) {
            return false;
        }
        byCurStatus = data[0];
        dwErrorCode = (data[1] & 0xff) << 24 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 8 | (data[4] & 0xff);
        return true;
    }
}
