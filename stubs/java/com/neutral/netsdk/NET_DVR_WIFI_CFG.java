// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): the wifi a
// device joins (configuration commands 307 get / 306 set): network name, mode, security, WEP and WPA keys and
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
    public WEP wep = new WEP();
    public WPA_PSK wpa_psk = new WPA_PSK();
    public ETHERNET struEtherNet = new ETHERNET();

    /** WEP keys: four of them, dwActive the one in use. */
    public static class WEP {
        public int dwAuthentication;
        public int dwKeyLength;
        public int dwKeyType;
        public int dwActive;
        public byte[][] sKeyInfo = new byte[4][33];
    }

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
            out.writeInt(wep.dwAuthentication);
            out.writeInt(wep.dwKeyLength);
            out.writeInt(wep.dwKeyType);
            out.writeInt(wep.dwActive);
            for (byte[] key : wep.sKeyInfo) {
                out.write(key);
            }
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
            wep.dwAuthentication = in.readInt();
            wep.dwKeyLength = in.readInt();
            wep.dwKeyType = in.readInt();
            wep.dwActive = in.readInt();
            for (byte[] key : wep.sKeyInfo) {
                in.readFully(key);
            }
            in.readFully(wpa_psk.sKeyInfo);
            wpa_psk.dwKeyLength = in.readInt();
            in.readFully(struEtherNet.byMACAddr);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
