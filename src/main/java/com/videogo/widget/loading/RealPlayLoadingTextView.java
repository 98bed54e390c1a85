package com.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text over a player while its video loads: a hint followed by how far the load is, e.g.
 * "Loading 40%". The percent stays within 0..100.
 */
public class RealPlayLoadingTextView extends AppCompatTextView {
    private CharSequence loadingHint = "";
    private int percent;

    public RealPlayLoadingTextView(Context context) {
        this(context, null);
    }

    public RealPlayLoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setLoadingHint(CharSequence hint) {
        loadingHint = hint != null ? hint : "";
        show();
    }

    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        show();
    }

    private void show() {
        setText(loadingHint.toString() + percent + "%");
    }
}
