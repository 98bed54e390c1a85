/*
 * A FloatingActionButton adds nothing to the image view it extends; its type lets
 * FloatingActionsMenu tell which children it folds and which always stay shown.
 */
package com.videogo.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A round icon button of a FloatingActionsMenu. */
public class FloatingActionButton extends AppCompatImageView {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
