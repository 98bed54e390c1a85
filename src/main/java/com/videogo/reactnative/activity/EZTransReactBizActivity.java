/*
 * Adds scale animations to EZReactBizActivity: it scales up on every onStart and scales down
 * before finishing. While stopDispatchKeyEvent has set the flag, all key events are swallowed.
 */
package com.videogo.reactnative.activity;

import android.view.KeyEvent;

import com.videogo.anim.AbsAnimationListener;
import com.videogo.anim.ActivityAnimationHelper;
import com.videogo.anim.AnimationActivityListener;

public class EZTransReactBizActivity extends EZReactBizActivity implements AnimationActivityListener {
    public boolean dispatchBlocked = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While blocked, every key event is reported as consumed and never reaches the views.
        if (this.dispatchBlocked) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityAnimationHelper.animScaleUp(this, getIntent());
    }

    @Override
    public void finish() {
        // If already finishing, this finishes directly. Otherwise, the real finish waits until the
        // scale-down animation ends, and the callback calls super.finish without re-entering this
        // override.
        if (isFinishing()) {
            super.finish();
        } else {
            ActivityAnimationHelper.animScaleDown(this, getIntent(), new AbsAnimationListener() {
                @Override
                public void onAnimationEnd() {
                    EZTransReactBizActivity.super.finish();
                }
            });
        }
    }

    @Override
    public void stopDispatchKeyEvent(boolean stop) {
        this.dispatchBlocked = stop;
    }
}
