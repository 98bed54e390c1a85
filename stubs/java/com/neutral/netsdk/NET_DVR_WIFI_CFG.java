// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): the wifi a
// device joins (configuration commands 307 get / 306 set): network name, mode, security, WPA key and
// the MAC address of the router.
package com.neutral.netsdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NET_DVR_WIFI_CFG {
    public int dwSize;
    public byte[] sEssid = new byte[32];
    public int dwMode;
    public int dwSecurity;
    public WPA_PSK wpa_psk = new WPA_PSK();
    public ETHERNET struEtherNet = new ETHERNET();

    public static class WPA_PSK {
        public byte[] sKeyInfo = new byte[64];
        public int dwKeyLength;
    }

    public static class ETHERNET {
        public byte[] byMACAddr = new byte[6];
    }

    /** The structure as the device keeps it. */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(sEssid);
            out.writeInt(dwMode);
            out.writeInt(dwSecurity);
            out.write(wpa_psk.sKeyInfo);
            out.writeInt(wpa_psk.dwKeyLength);
            out.write(struEtherNet.byMACAddr);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean fromBytes(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            in.readFully(sEssid);
            dwMode = in.readInt();
            dwSecurity = in.readInt();
            in.readFully(wpa_psk.sKeyInfo);
            wpa_psk.dwKeyLength = in.readInt();
            in.readFully(struEtherNet.byMACAddr);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
