/*
 * Holds the response of the network-config query as a BaseRespV3 plus a list of NetCfgData
 * entries. Each entry carries a netCfg string, a netDesc list of DeviceBaseCofigVoListBean and a
 * supportWired string, all reachable through public fields or plain accessors.
 */
package com.videogo.add.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.DeviceBaseCofigVoListBean;

import java.util.List;

public class DeviceNetCfgResp extends BaseRespV3 {

    /**
     * One response can carry several config entries.
     */
    public List<NetCfgData> data;

    public static class NetCfgData {
        public String netCfg;
        public List<DeviceBaseCofigVoListBean> netDesc;
        /**
         * supportWired is kept as text rather than a boolean, so callers have to compare string
         * values.
         */
        public String supportWired;

        public String getNetCfg() {
            return netCfg;
        }

        public List<DeviceBaseCofigVoListBean> getNetDesc() {
            return netDesc;
        }

        public String getSupportWired() {
            return supportWired;
        }

        public void setNetCfg(String netCfg) {
            this.netCfg = netCfg;
        }

        public void setNetDesc(List<DeviceBaseCofigVoListBean> netDesc) {
            this.netDesc = netDesc;
        }

        public void setSupportWired(String supportWired) {
            this.supportWired = supportWired;
        }
    }
}
