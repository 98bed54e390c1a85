/*
 * Holds the mall configuration as public fields read through getters: title settings under api,
 * biz and entry strings, footer tabs, a footer flag kept as a String, a red-gift region with an
 * int switch, and an int version.
 */
package com.videogo.model.v3.mall;

import java.util.List;

public class MallConfigInfo {
    public MallTitleSetting api;
    public String biz;
    public String entry;
    /**
     * The same FooterTab type that MallNativeConfigInfo uses.
     */
    public List<MallNativeConfigInfo.FooterTab> footer;
    public String isNotUseFooter;
    public String redGiftRegion;
    public int redGiftSwitch;
    public int version;

    public MallTitleSetting getApi() {
        return api;
    }

    public String getBiz() {
        return biz;
    }

    public String getEntry() {
        return entry;
    }

    public List<MallNativeConfigInfo.FooterTab> getFooter() {
        return footer;
    }

    public String getIsNotUseFooter() {
        return isNotUseFooter;
    }

    public String getRedGiftRegion() {
        return redGiftRegion;
    }

    public int getRedGiftSwitch() {
        return redGiftSwitch;
    }

    public int getVersion() {
        return version;
    }

}
