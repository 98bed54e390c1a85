/*
 * Route path of the update page, opened by calling the annotated method.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;

/**
 * 版本升级
 */
public interface UpdateNavigator {
    String GROUP = "/update/";
    String _UpdateActivity = GROUP + "UpdateActivity";

    @Route(path = _UpdateActivity)
    void toUpdateActivity();
}
