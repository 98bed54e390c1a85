/*
 * Declares the router paths and navigation calls for the web module's screens. Each method is
 * bound by @Route to one of the path constants, and each parameter is tagged by @Extra with the
 * key its value is sent under. Several overloads share one path and differ only in how many extras
 * they send. One route also sets Android task flags.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.WebService;

/**
 * Web 模块路由跳转
 */
public interface WebNavigator {
    /**
     * Every path constant below begins with this value, but each one is written out in full rather
     * than built from GROUP, so changing GROUP alone moves no route.
     */
    String GROUP = "/web/";
    String _WebService = "/web/WebService";
    String _WebActivity = "/web/CommonWebActivity";
    String _ShareActivity = "/web/ShareActivity";
    String _MallErrorActivity = "/web/MallErrorActivity";
    String _MallTabActivity = "/web/MallTabActivity";
    String _MapActivity = "/web/MapActivity";
    String _CustomerServiceActivity = "/web/CustomerServiceActivity";
    String _PromotionActivity = "/web/PromotionActivity";

    @Route(path = _WebService)
    WebService getWebService();

    /**
     * Each longer toWebViewActivity overload targets the same path, repeats the previous
     * overload's extras and adds one more key. Keys are matched as literal strings, so the
     * receiving screen must read exactly these.
     */
    @Route(path = _WebActivity)
    void toWebViewActivity(@Extra(".EXTRA_URL") String uri);

    @Route(path = _WebActivity)
    void toWebViewActivity(@Extra(".EXTRA_URL") String uri,
                           @Extra(".EXTRA_POST_DATA") String data,
                           @Extra("com.videogo.EXTRA_WEBVIEW_GOBACK") boolean finish,
                           @Extra("com.videogo.EXTRA_TITLE") String titleName);

    @Route(path = _WebActivity)
    void toWebViewActivity(@Extra(".EXTRA_URL") String uri,
                           @Extra(".EXTRA_POST_DATA") String data,
                           @Extra("com.videogo.EXTRA_WEBVIEW_GOBACK") boolean finish,
                           @Extra("com.videogo.EXTRA_TITLE") String titleName,
                           @Extra("com.videogo.EXTRA_WEBVIEW_HEADER") boolean isShowHeader);

    @Route(path = _WebActivity)
    void toWebViewActivity(@Extra(".EXTRA_URL") String uri,
                           @Extra(".EXTRA_POST_DATA") String data,
                           @Extra("com.videogo.EXTRA_WEBVIEW_GOBACK") boolean finish,
                           @Extra("com.videogo.EXTRA_TITLE") String titleName,
                           @Extra("com.videogo.EXTRA_WEBVIEW_HEADER") boolean isShowHeader,
                           @Extra("is_back_maintab") boolean isBackMainPage);

    @Route(path = _ShareActivity)
    void toShareActivity(@Extra("function") String function,
                         @Extra("param") String param);

    /**
     * Uses the same path as the two-argument form, and also passes a byte array under its own key.
     */
    @Route(path = _ShareActivity)
    void toShareActivity(@Extra("function") String function,
                         @Extra("param") String param,
                         @Extra("com.videogoEXTRA_SHARE_SCREEN_CAPTURE") byte[] data);

    @Route(path = _MallErrorActivity)
    void toMallErrorActivity();

    @Route(path = _MallTabActivity)
    void toMallTabActivity();

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target forward and clears the
     * activities above it. FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an
     * activity.
     */
    @Route(path = _MallTabActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMallTabActivityClearTop();

    @Route(path = _MapActivity)
    void toMapActivity(@Extra("com.videogo.EXTRA_LATITUDE") double latitude,
                       @Extra("com.videogo.EXTRA_LONGITUDE") double longitude);
    @Route(path = _CustomerServiceActivity)
    void toCustomerServiceActivity(@Extra(".EXTRA_CUSTOMER_LOC") String customer);
    @Route(path = _PromotionActivity)
    void toPromotionActivity();
}
