/*
 * Stand-in for the device LAN search SDK (SADP, not served): the network settings written to a
 * device.
 */
package com.hikvision.sadp;

public class SADP_DEV_NET_PARAM {
    public byte[] szIPv4Address = new byte[16];
    public byte[] szIPv4SubnetMask = new byte[16];
    public byte[] szIPv4Gateway = new byte[16];
    public byte byDhcpEnabled;
    public int wHttpPort;
    public int wPort;
}
