package com.videogo.playback.widget.loop;

/**
 * Told when a {@link LoopView} settles on an item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(LoopView loopView, int index);
}
