/*
 * Shows the hint followed by zero to three dots that cycle. A Runnable that reposts itself
 * advances the count every STEP_MS. updateAnimation starts or stops that chain from three
 * conditions: a hint is set, the view is shown, and it is attached. The animating flag ensures
 * that only one chain runs at a time.
 */
package com.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A "loading" text whose dots count up (". .. ...") while it is shown; setLoadingHint sets the text
 * before the dots.
 */
public class LoadingTextView extends AppCompatTextView {
    private static final long STEP_MS = 400;
    private CharSequence hint;
    private int dots;
    private boolean animating;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // A run already queued when animation stopped finds the flag cleared and does nothing.
            if (!animating) {
                return;
            }
            // The count cycles 0, 1, 2, 3, 0, giving "", ".", "..", "..."; a full cycle takes
            // 1.6s.
            dots = (dots + 1) % 4;
            showHint();
            postDelayed(this, STEP_MS);
        }
    };

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadingHint(CharSequence hint) {
        this.hint = hint;
        showHint();
        updateAnimation();
    }

    private void showHint() {
        // Without a hint the text is left as it is, and updateAnimation will not animate either.
        if (hint == null) {
            return;
        }
        StringBuilder text = new StringBuilder(hint);
        for (int i = 0; i < dots; i++) {
            text.append('.');
        }
        setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before the queued run is removed, so even a run that slips through
        // stops at its check.
        animating = false;
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown is false if this view or any ancestor is not visible, so a hidden parent also
        // stops the dots.
        boolean shouldAnimate = hint != null && isShown() && isAttachedToWindow();
        // The flag stops a second chain when several triggers arrive while already animating; the
        // dot count carries on from where it stopped.
        if (shouldAnimate && !animating) {
            animating = true;
            postDelayed(step, STEP_MS);
        } else if (!shouldAnimate && animating) {
            animating = false;
            removeCallbacks(step);
        }
    }
}
