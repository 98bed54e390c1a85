package com.videogo.ysmp.api;

/**
 * Opens, in the host app, an address that is not a mini-program page; answers whether it did.
 */
public interface NavigatorInterface {
    boolean navigateTo(String url);
}
