package com.videogo.anim;

/**
 * An activity that opens and closes with ActivityAnimationHelper's scale animation; key events
 * are held back while the animation runs.
 */
public interface AnimationActivityListener {
    void stopDispatchKeyEvent(boolean stop);
}
