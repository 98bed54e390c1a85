/*
 * Route paths for two pages, each bound to its opening method by @Route. The images page's path
 * sits in the /local/ group.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;

/**
 * 账户相关页面
 */
public interface AccountNavigator {
    String _ImagesManagerActivity = "/local/ImagesManagerActivity";
    String _PersonalToolsActivity = "/account/PersonalToolsActivity";

    @Route(path = _ImagesManagerActivity)
    void toImagesManagerActivity();

    @Route(path = _PersonalToolsActivity)
    void toPersonalToolsActivity();
}
