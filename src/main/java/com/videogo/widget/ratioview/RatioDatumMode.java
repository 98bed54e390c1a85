package com.videogo.widget.ratioview;

/**
 * Which side of a ratio view is given, the other following from the ratio.
 */
public enum RatioDatumMode {
    DATUM_WIDTH, DATUM_HEIGHT
}
