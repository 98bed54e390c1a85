package com.videogo.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.videogo.R;

/**
 * Opens an activity growing out of the view that was tapped, and closes it shrinking back into
 * that view. The view's place on screen travels in the intent ("activity_animation_x/y/width/
 * height"); "activity_animation_scale" enlarges the start rectangle and
 * "activity_animation_close_enable" turns the closing animation on.
 */
public class ActivityAnimationHelper {

    public static final String EXTRA_X = "activity_animation_x";
    public static final String EXTRA_Y = "activity_animation_y";
    public static final String EXTRA_WIDTH = "activity_animation_width";
    public static final String EXTRA_HEIGHT = "activity_animation_height";
    public static final String EXTRA_SCALE = "activity_animation_scale";
    public static final String EXTRA_CLOSE_ENABLE = "activity_animation_close_enable";

    private static final long DURATION = 300;

    /**
     * Starts the activity with the tapped view's rectangle, without the window transition.
     */
    public static void startActivity(Context context, Intent intent, View view) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            intent.putExtra(EXTRA_X, location[0]);
            intent.putExtra(EXTRA_Y, location[1]);
            intent.putExtra(EXTRA_WIDTH, view.getWidth());
            intent.putExtra(EXTRA_HEIGHT, view.getHeight());
        }
        context.startActivity(intent);
        if (context instanceof Activity && view != null) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private static boolean hasRect(Intent intent) {
        return intent != null && intent.getIntExtra(EXTRA_WIDTH, 0) > 0 && intent.getIntExtra(EXTRA_HEIGHT, 0) > 0;
    }

    private static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Grows the activity's window from the start rectangle to full size.
     */
    public static void animScaleUp(final Activity activity, Intent intent) {
        if (!hasRect(intent)) {
            return;
        }
        View target = content(activity);
        Animator animator = scale(target, intent, true);
        block(activity, true);
        animator.addListener(new AbsAnimationListener() {
            @Override
            public void onAnimationEnd() {
                block(activity, false);
            }
        });
        animator.start();
    }

    /**
     * Shrinks the activity's window back into the start rectangle, then tells the listener; with
     * no rectangle or with closing disabled the listener is told at once.
     */
    public static void animScaleDown(final Activity activity, Intent intent, final AbsAnimationListener listener) {
        if (!hasRect(intent) || !intent.getBooleanExtra(EXTRA_CLOSE_ENABLE, true)) {
            listener.onAnimationEnd();
            return;
        }
        Animator animator = scale(content(activity), intent, false);
        block(activity, true);
        animator.addListener(new AbsAnimationListener() {
            @Override
            public void onAnimationEnd() {
                block(activity, false);
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    /**
     * The closing activity's window slides down out of the screen (called just before finish()),
     * unless the intent turned the closing animation off.
     */
    public static void animTranslateDown(Activity activity, Intent intent) {
        if (intent != null && !intent.getBooleanExtra(EXTRA_CLOSE_ENABLE, true)) {
            return;
        }
        activity.overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Shrinks a view (the activity's window when view is null) into the intent's rectangle.
     */
    public static void animViewScaleDown(Activity activity, Intent intent, View view, final AbsAnimationListener listener) {
        View target = view != null ? view : activity == null ? null : content(activity);
        if (target == null || !hasRect(intent)) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        Animator animator = scale(target, intent, false);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Puts a view that was scaled back to its normal size.
     */
    public static void animViewScaleClose(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
    }

    private static void block(Activity activity, boolean stop) {
        if (activity instanceof AnimationActivityListener) {
            ((AnimationActivityListener) activity).stopDispatchKeyEvent(stop);
        }
    }

    private static Animator scale(View target, Intent intent, boolean up) {
        int screenWidth = Math.max(1, target.getResources().getDisplayMetrics().widthPixels);
        int screenHeight = Math.max(1, target.getResources().getDisplayMetrics().heightPixels);
        float extra = intent.getFloatExtra(EXTRA_SCALE, 1f);
        float sx = Math.min(1f, intent.getIntExtra(EXTRA_WIDTH, screenWidth) * extra / screenWidth);
        float sy = Math.min(1f, intent.getIntExtra(EXTRA_HEIGHT, screenHeight) * extra / screenHeight);
        target.setPivotX(intent.getIntExtra(EXTRA_X, 0) + intent.getIntExtra(EXTRA_WIDTH, 0) / 2f);
        target.setPivotY(intent.getIntExtra(EXTRA_Y, 0) + intent.getIntExtra(EXTRA_HEIGHT, 0) / 2f);
        float from = up ? 0f : 1f;
        float to = up ? 1f : 0f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, up ? sx : 1f, up ? 1f : sx),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, up ? sy : 1f, up ? 1f : sy),
                ObjectAnimator.ofFloat(target, View.ALPHA, up ? from + 0.3f : 1f, up ? 1f : to + 0.3f));
        set.setDuration(DURATION);
        return set;
    }
}
