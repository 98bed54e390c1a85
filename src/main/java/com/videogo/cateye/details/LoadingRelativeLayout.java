/*
 * Relative layout that lays one of three status views over its own children: a loading indicator,
 * a failure text and an empty text, each created on first need, centered and added as extra
 * children. Each show method walks every child, making its own status view visible and the other
 * two GONE, while ordinary children become INVISIBLE and so keep their place in the layout.
 * dismissLoading makes the ordinary children VISIBLE again and removes the status views. Tapping
 * the failure text leads through the click listener classes back to showLoadingView, which calls
 * the AsyncLoadingListener so the caller can reload.
 */
package com.videogo.cateye.details;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.videogo.cateye.R;

public class LoadingRelativeLayout extends RelativeLayout {

    /**
     * Every constructor sets this; it is used to create the text views and to inflate the loading
     * layout.
     */
    public Context context;
    /**
     * Each status view stays null until a show method creates it, and dismissLoading sets all
     * three back to null; the child loops find them by identity comparison.
     */
    public View loadingView;
    public TextView loadingFailView;
    public TextView emptyView;

    /**
     * Optional callback; while it is null showLoadingView skips the call and taps on the failure
     * text do nothing.
     */
    public AsyncLoadingListener loadingListener;

    public interface AsyncLoadingListener {
        void onLoading();
    }

    public void setAsyncLoadingListener(AsyncLoadingListener listener) {
        loadingListener = listener;
    }

    // Used by the click listeners of the loading fail view.
    public static AsyncLoadingListener getLoadingListener(LoadingRelativeLayout layout) {
        return layout.loadingListener;
    }

    public LoadingRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }


    public LoadingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LoadingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void dismissLoading() {
        // First pass hides the status views and sets every other child to VISIBLE, which undoes
        // the INVISIBLE state left by the show methods.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            if (this.getChildAt(i) == loadingView) {
                loadingView.setVisibility(View.GONE);
            } else if (this.getChildAt(i) == emptyView) {
                emptyView.setVisibility(View.GONE);
            } else if (this.getChildAt(i) == loadingFailView) {
                loadingFailView.setVisibility(View.GONE);
            } else {
                this.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }

        // Views are removed only after the loop, so the loop's child indexes stay valid; nulling
        // the fields makes the next show call build new views.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            this.removeView(loadingView);
            loadingView = null;
        }

        if (loadingFailView != null) {
            this.removeView(loadingFailView);
            loadingFailView = null;
        }


        if (emptyView != null) {
            this.removeView(emptyView);
            emptyView = null;
        }

    }

    /**
     * The callback runs on every call, before any view is created, including calls that come from
     * a tap on the failure text.
     */
    public void showLoadingView() {
        if (loadingListener != null) {
            loadingListener.onLoading();
        }
        // The failure text is created even when only the loading state is shown, because its
        // measured height sets the loading view's size; the loop below keeps it GONE.
        if (loadingFailView == null) {
            loadingFailView = new TextView(context);
            loadingFailView.setTextColor(getResources().getColor(R.color.c4));
            loadingFailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f28));
            loadingFailView.setOnClickListener(new LoadingRelativeLayout$1(this));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            this.addView(loadingFailView, lp);
        }
        if (loadingView == null) {
            // UNSPECIFIED specs let the text report its natural height; for example, a measured
            // height of 40 px gives a loading view of (int)(40 * 1.5) = 60 px square.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            loadingFailView.measure(widthMeasureSpec, heightMeasureSpec);
            int loadingSize = loadingFailView.getMeasuredHeight();
            // Inflating with a null root drops the layout root's own layout params, so the params
            // below decide the indicator's size.
            loadingView = LayoutInflater.from(context).inflate(R.layout.cat_eye_loading_layout, null);
            LayoutParams lp = new LayoutParams((int) (loadingSize * 1.5), (int) (loadingSize * 1.5));
            lp.addRule(CENTER_IN_PARENT);
            this.addView(loadingView, lp);
        }

        // The count is read after the adds, so newly created views are included in the loop.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            if (this.getChildAt(i) == loadingView) {
                loadingView.setVisibility(View.VISIBLE);
            } else if (this.getChildAt(i) == emptyView) {
                emptyView.setVisibility(View.GONE);
            } else if (this.getChildAt(i) == loadingFailView) {
                loadingFailView.setVisibility(View.GONE);
            } else {
                this.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Unlike showLoadingView, this neither calls the listener nor creates the loading indicator;
     * an existing indicator is hidden but stays a child.
     */
    public void showLoadingFailView(int resourceId) {
        if (loadingFailView == null) {
            loadingFailView = new TextView(context);
            loadingFailView.setTextColor(getResources().getColor(R.color.c4));
            loadingFailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f28));
            loadingFailView.setOnClickListener(new LoadingRelativeLayout$2(this));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            this.addView(loadingFailView, lp);
        }
        // Ordinary children become INVISIBLE rather than GONE, so the layout keeps its size behind
        // the message.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            if (this.getChildAt(i) == loadingView) {
                loadingView.setVisibility(View.GONE);
            } else if (this.getChildAt(i) == emptyView) {
                emptyView.setVisibility(View.GONE);
            } else if (this.getChildAt(i) == loadingFailView) {
                loadingFailView.setVisibility(View.VISIBLE);
                // resourceId goes to TextView.setText(int), so it must be a string resource id.
                loadingFailView.setText(resourceId);
            } else {
                this.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * The empty text gets no click listener, so the empty state offers no tap-to-reload; existing
     * loading and failure views are hidden but not removed.
     */
    public void showEmptyView(int resourceId) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (loadingFailView != null) {
            loadingFailView.setVisibility(View.GONE);
        }

        if (emptyView == null) {
            emptyView = new TextView(context);
            emptyView.setTextColor(getResources().getColor(R.color.c4));
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f28));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(emptyView, lp);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            if (this.getChildAt(i) == loadingView) {
                loadingView.setVisibility(View.GONE);
            } else if (this.getChildAt(i) == emptyView) {
                emptyView.setVisibility(View.VISIBLE);
                // The text is set from a string resource id on every call, so one empty view can
                // show different messages.
                emptyView.setText(resourceId);
            } else if (this.getChildAt(i) == loadingFailView) {
                loadingFailView.setVisibility(View.GONE);
            } else {
                this.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
