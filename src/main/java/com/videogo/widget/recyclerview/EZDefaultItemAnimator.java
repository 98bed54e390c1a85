package com.videogo.widget.recyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator: items added, removed and moved animate as usual, but an item whose
 * content changed is redrawn in place, without the cross-fade that makes it flicker when lists
 * refresh often (cloud files, scenes).
 */
public class EZDefaultItemAnimator extends DefaultItemAnimator {
    public EZDefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
