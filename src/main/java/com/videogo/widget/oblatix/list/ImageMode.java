package com.videogo.widget.oblatix.list;

/**
 * How a list row shows its image area: not at all, one image, or one image with a small picture
 * in its corner. The order matches the imageMode attribute's values.
 */
public enum ImageMode {
    NONE, SINGLE, PIP
}
