/*
 * Route path, built from the group prefix, of the prepare page that the annotated method opens.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;

/**
 * 局域网设备
 */
public interface LandeviceNavigator {
    String GROUP = "/landevice/";
    String _LandevicePrepareActivity = GROUP + "LandevicePrepareActivity";

    @Route(path = _LandevicePrepareActivity)
    void toLandevicePrepareActivity();
}
