/*
 * Pairs one Router with a list of its WifiInfo networks, each read back through a getter.
 */
package com.videogo.restful.bean.resp;

import java.util.List;

public class RouterInfo {
    public Router router;
    public List<WifiInfo> routerWifiInfo;

    public List<WifiInfo> getRouterWifiInfo() {
        return routerWifiInfo;
    }

    public Router getRouter() {
        return router;
    }

}
