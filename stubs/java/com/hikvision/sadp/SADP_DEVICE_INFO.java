/*
 * Stand-in for the device LAN search SDK (SADP, not served): a device found on the LAN, with its
 * fields as fixed-size byte arrays like the native structure.
 */
package com.hikvision.sadp;

public class SADP_DEVICE_INFO {
    public byte[] szSerialNO = new byte[48];
    public byte[] szMAC = new byte[20];
    public byte[] szIPv4Address = new byte[16];
    public byte[] szIPv4SubnetMask = new byte[16];
    public byte[] szIPv4Gateway = new byte[16];
    public int dwPort;
    public int wHttpPort;
    public byte byDhcpEnabled;
    /** 0 when activated, 1 when not. */
    public byte byActivated;
    /** The vendor's code for a device not activated yet (1), else 0. */
    public byte byOBLATIXCode;

    static void put(byte[] field, String value) {
        java.util.Arrays.fill(field, (byte) 0);
        byte[] bytes = value.getBytes();
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, field.length));
    }

    static String get(byte[] field) {
        return new String(field).trim();
    }
}
