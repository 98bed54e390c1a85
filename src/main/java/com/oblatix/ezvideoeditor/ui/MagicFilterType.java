package com.oblatix.ezvideoeditor.ui;

/** The picture filters the editor offers. */
public enum MagicFilterType {
    NONE,
    ANTIQUE,
    BEAUTY,
    BRANNAN,
    COOL,
    FREUD,
    HEFE,
    HUDSON,
    INKWELL,
    N1977,
    NASHVILLE
}
