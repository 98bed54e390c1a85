package com.videogo.adview;

/**
 * Told when one ad of a list could not be shown (its picture or SDK view failed), so that the
 * next ad of the list is tried.
 */
public interface OnLoadAdListener {

    void onLoadAdFailedListener();
}
