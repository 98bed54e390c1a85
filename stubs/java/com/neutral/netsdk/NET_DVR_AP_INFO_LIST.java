// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): the wifi
// networks a device sees (up to 20), as its configuration command 305 gives them.
package com.neutral.netsdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NET_DVR_AP_INFO_LIST {
    public int dwSize;
    public int dwCount;
    public NET_DVR_AP_INFO[] struApInfo = new NET_DVR_AP_INFO[20];

    public NET_DVR_AP_INFO_LIST() {
        for (int i = 0; i < struApInfo.length; i++) {
            struApInfo[i] = new NET_DVR_AP_INFO();
        }
    }

    /** The structure as the device keeps it. */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(dwCount);
            for (NET_DVR_AP_INFO ap : struApInfo) {
                ap.write(out);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean fromBytes(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            dwCount = Math.min(in.readInt(), struApInfo.length);
            for (NET_DVR_AP_INFO ap : struApInfo) {
                ap.read(in);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
