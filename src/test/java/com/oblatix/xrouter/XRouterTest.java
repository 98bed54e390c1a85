/*
 * Tests the router's two ways to build a route: a proxy for an annotated navigator interface, and
 * a view intent carrying an app link. Each test first starts the router with a version name set on
 * the app's package info, which the router reads during init. App links must match the scheme and
 * authority set on XRouter; others are rejected with an IllegalArgumentException.
 */
package com.oblatix.xrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.oblatix.xrouter.navigator.impl.NavigatorBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XRouterTest {
    /**
     * Route gives the path and request code; each Extra gives the key its parameter is stored
     * under.
     */
    interface DemoNavigator {
        @Route(path = "/demo/DeviceActivity", requestCode = 7)
        Postcard toDevice(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceSerial, @Extra("channel") int channelNo);
    }

    /** Starts the router the way the app does (the router reads the app's version). */
    private static void initRouter() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app's package info a version name, which the router reads at init.
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        XRouter.init(app);
    }

    @Test
    public void navigatorMethodBuildsItsRouteWithTheExtras() {
        initRouter();
        Postcard postcard = XRouter.getRouter().create(DemoNavigator.class).toDevice("C123", 2);
        assertEquals("/demo/DeviceActivity", postcard.getPath());
        assertEquals("C123", postcard.getExtras().getString("com.videogo.EXTRA_DEVICE_ID"));
        assertEquals(2, postcard.getExtras().getInt("channel"));
        // The annotation's request code 7 is put among the extras under "_RequestCode".
        assertEquals(7, postcard.getExtras().getInt("_RequestCode"));
    }

    @Test
    public void appLinksAreRoutedAndOtherLinksRefused() {
        initRouter();
        // Links are routed only when they match scheme "yx" and authority "com.oblatix.enjoylife".
        XRouter.setScheme("yx");
        XRouter.setAuthority("com.oblatix.enjoylife");
        NavigatorBuilder builder = XRouter.getRouter().build(new Intent(Intent.ACTION_VIEW,
                Uri.parse("yx://com.oblatix.enjoylife/demo/DeviceActivity?com.videogo.EXTRA_DEVICE_ID=C9&_RequestCode=3")));
        // The link's path becomes the route path, query parameters become extras, and
        // "_RequestCode=3" becomes the builder's request code 3.
        assertEquals("/demo/DeviceActivity", builder.postcard().getPath());
        assertEquals("C9", builder.postcard().getExtras().getString("com.videogo.EXTRA_DEVICE_ID"));
        assertEquals(3, builder.getRequestCode());
        try {
            // Different scheme and host: build throws with a message containing "not a link", and
            // reaching the next line fails the test.
            XRouter.getRouter().build(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/demo/DeviceActivity")));
            throw new AssertionError("foreign link routed");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("not a link"));
        }
    }
}
