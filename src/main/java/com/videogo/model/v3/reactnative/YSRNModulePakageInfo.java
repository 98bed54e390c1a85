/*
 * Holds three strings, biz, entry and rnKey, read through plain getters with no checks.
 */
package com.videogo.model.v3.reactnative;

public class YSRNModulePakageInfo {
    public String biz;
    public String entry;
    public String rnKey;

    public String getBiz() {
        return biz;
    }

    public String getEntry() {
        return entry;
    }

    public String getRnKey() {
        return rnKey;
    }

}
