/*
 * Carries network details for ad requests. Connection type and carrier are read once when the
 * shared instance is first built, and ip starts as "" with nothing here filling it.
 */
package com.videogo.http.requestparameter;

import com.videogo.utils.AdvertisementUtil;

public class TerminalDeviceNetInfoParameter {

    public String ip = "";  // IP 地址
    public int connectionType = AdvertisementUtil.getConnectionType();// 网络类型
    public int carrier = AdvertisementUtil.getCarrier();  // ISP Id

    public static TerminalDeviceNetInfoParameter instance;

    /**
     * Created lazily under a class lock, so later network changes are not reflected in the cached
     * connectionType and carrier.
     */
    public static TerminalDeviceNetInfoParameter getInstance() {
        if (null == instance) {
            synchronized (TerminalDeviceNetInfoParameter.class) {
                if (null == instance) {
                    instance = new TerminalDeviceNetInfoParameter();
                }
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        return "TerminalDeviceNetInfoParameter{" +
                "ip='" + ip + '\'' +
                ", connectionType=" + connectionType +
                ", carrier=" + carrier +
                '}';
    }
}
