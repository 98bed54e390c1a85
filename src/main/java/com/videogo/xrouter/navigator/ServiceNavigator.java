/*
 * Paths of two shared providers, login and the React Native starter. They are written out in full
 * with no GROUP constant, and each sits in its own group.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.LoginService;
import com.videogo.xrouter.service.ReactNativeProvider;

/**
 * 公共服务：登录与 React Native 页面
 */
public interface ServiceNavigator {
    String _LoginService = "/login/LoginService";
    String _ReactNativeProvider = "/reactnative/ReactNativeProvider";

    @Route(path = _LoginService)
    LoginService getLoginService();

    @Route(path = _ReactNativeProvider)
    ReactNativeProvider getReactNativeProvider();
}
