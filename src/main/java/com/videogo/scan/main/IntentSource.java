package com.videogo.scan.main;

/** Where the scan screen's request came from. */
public enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
