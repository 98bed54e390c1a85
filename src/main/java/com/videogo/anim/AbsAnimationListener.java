package com.videogo.anim;

import android.animation.Animator;

/**
 * An animator listener whose callbacks are optional; most users only need onAnimationEnd().
 */
public abstract class AbsAnimationListener implements Animator.AnimatorListener {

    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
