// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): one wifi
// network a device sees (name, mode, security, channel, signal strength, speed).
package com.neutral.netsdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NET_DVR_AP_INFO {
    public byte[] sSsid = new byte[32];
    public int dwMode;
    public int dwSecurity;
    public int dwChannel;
    public int dwSignalStrength;
    public int dwSpeed;

    void write(DataOutputStream out) throws IOException {
        out.write(sSsid);
        out.writeInt(dwMode);
        out.writeInt(dwSecurity);
        out.writeInt(dwChannel);
        out.writeInt(dwSignalStrength);
        out.writeInt(dwSpeed);
    }

    void read(DataInputStream in) throws IOException {
        in.readFully(sSsid);
        dwMode = in.readInt();
        dwSecurity = in.readInt();
        dwChannel = in.readInt();
        dwSignalStrength = in.readInt();
        dwSpeed = in.readInt();
    }
}
