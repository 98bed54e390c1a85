package com.videogo.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The card that holds a native view inside an RN page (the message picture). RN lays its views
 * out itself and ignores a native child's requestLayout, so this card measures and lays itself out
 * again whenever one is asked for (after its picture or size changed).
 */
public class ContainerCardView extends CardView {

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public ContainerCardView(Context context) {
        super(context);
    }

    public ContainerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(measureAndLayout);
    }
}
