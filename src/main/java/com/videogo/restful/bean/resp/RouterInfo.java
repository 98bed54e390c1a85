package com.videogo.restful.bean.resp;

import java.util.List;

public class RouterInfo {
    public String router;
    public List<WifiInfo> routerWifiInfo;

    public List<WifiInfo> getRouterWifiInfo() {
        return routerWifiInfo;
    }

    public String getRouter() {
        return router;
    }

}
