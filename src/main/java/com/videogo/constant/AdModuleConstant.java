/*
 * Shared constants: a preferences name, a URL prefix, a GIF file suffix and integer codes for ad
 * kinds.
 */
package com.videogo.constant;

public class AdModuleConstant {
    public static final String AD_MODULE_PREFERENCE_NAME = "AD_MODULE_PREFERENCE_NAME";

    public static final String AD_CLICK_TO_RN_URL_PRE = "RN://";

    public static final String GIF_POSTFIX = ".gif";

    /**
     * The codes are not contiguous: none here takes 7, 9 to 12 or 19. CSJ_AD is 20 yet is declared
     * before 13 to 18.
     */
    public static final int OBLATIX_AD = 1;
    public static final int ADVIEW_AD = 2;
    public static final int BAIDU_SSP_AD = 3;
    public static final int YDQ_AD = 4;
    public static final int QTT_AD = 5;
    public static final int GDT_AD = 6;
    public static final int BAIDU_AD = 8;
    public static final int CSJ_AD = 20;
    public static final int INMOBI_L_AD_API = 13;
    public static final int INMOBI_H_AD_API = 14;
    public static final int INMOBI_L_AD = 15;
    public static final int INMOBI_H_AD = 16;
    public static final int YUAN_HUI_AD = 17;
    public static final int XUNKA_AD = 18;
}
