/*
 * Runs a two-stage 3D flip from one view to another inside a container. applyRotation stores the
 * views and the container's centre in shared fields and turns the current view from fromDegree to
 * toDegree, speeding up as it goes. When that ends, SwapViews is posted to the container; it hides
 * the current view, shows and focuses the next one and turns it from -90 to 0 degrees, slowing
 * down. Sensor orientation is disabled when the first stage starts and enabled again when the
 * second ends. The fields are overwritten on every call, so a call during a running flip changes
 * which views the pending stages act on.
 */
package com.videogo.playback.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.videogo.common.ScreenOrientationHelper;
import com.videogo.widget.Rotate3dAnimation;

public class RotateViewUtil {

    /**
     * May be null, in which case sensor orientation is left untouched.
     */
    public ScreenOrientationHelper orientationHelper = null;

    /**
     * Duration and depth are shared by both stages.
     */
    public int animationDuration = 300;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float depthZ = 300.0f;
    public View containerView = null;
    public View currentView = null;
    public View nextView = null;

    public RotateViewUtil(ScreenOrientationHelper orientationHelper) {
        this.orientationHelper = orientationHelper;
    }

    public void applyRotation(final View containerView, final View currentView, final View nextView, float fromDegree, float toDegree) {
        this.containerView = containerView;
        this.currentView = currentView;
        this.nextView = nextView;

        // The pivot comes from the container's current size, so the container must already be laid
        // out; before layout both values are 0 and the pivot falls at its top-left corner.
        this.pivotX = this.containerView.getWidth() / 2.0f;
        this.pivotY = this.containerView.getHeight() / 2.0f;

        Rotate3dAnimation rotate = new Rotate3dAnimation(fromDegree, toDegree, pivotX, pivotY, depthZ, true);
        rotate.setDuration(animationDuration);
        // Fill-after keeps the current view at toDegree until the swap hides it.
        rotate.setFillAfter(true);
        rotate.setInterpolator(new AccelerateInterpolator());
        rotate.setAnimationListener(new DisplayNextView());
        this.currentView.startAnimation(rotate);
    }

    public final class DisplayNextView implements Animation.AnimationListener {
        private DisplayNextView() {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (containerView != null) {
                // Posting runs the swap on a later pass of the container's message queue rather
                // than inside the animation callback.
                containerView.post(new SwapViews());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (orientationHelper != null) {
                orientationHelper.disableSensorOrientation(false);
            }
        }
    }

    public final class SwapViews implements Runnable {
        private SwapViews() {
        }

        @Override
        public void run() {
            currentView.setVisibility(View.GONE);
            nextView.setVisibility(View.VISIBLE);
            nextView.requestFocus();

            // The second stage always starts at -90 degrees, whatever toDegree the first stage
            // ended at.
            Rotate3dAnimation rotate = new Rotate3dAnimation(-90.0f, 0f, pivotX, pivotY, depthZ, false);
            rotate.setDuration(animationDuration);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setAnimationListener(new DisplayEndView());
            nextView.startAnimation(rotate);
        }
    }

    public final class DisplayEndView implements Animation.AnimationListener {
        private DisplayEndView() {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Resetting and clearing both animations drops their fill-after transforms, so each
            // view draws untransformed afterwards.
            if (currentView != null && currentView.getAnimation() != null) {
                currentView.getAnimation().reset();
                currentView.clearAnimation();
            }
            if (nextView != null && nextView.getAnimation() != null) {
                nextView.getAnimation().reset();
                nextView.clearAnimation();
            }
            if (orientationHelper != null) {
                orientationHelper.enableSensorOrientation();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
