package com.videogo.ysmp.core;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    /** A device's language texts. */
    public static final String CONFIG_TYPE_LANG = "LANG";
    /** A device's EIB (entry and interface) description. */
    public static final String CONFIG_TYPE_EIB = "EIB";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CONFIG_TYPE_LANG, CONFIG_TYPE_EIB})
    public @interface ConfigTypeDef {
    }
}
