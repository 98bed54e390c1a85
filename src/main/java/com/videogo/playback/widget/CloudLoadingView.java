/*
 * Shows an overlay with two states, kept in one inflated layout: loading, with a spinner, and
 * retry, with an icon, a button and an error tip. The constructor inflates the layout and caches
 * its child views. After that, loading(), retry() and dismiss() only change visibilities, texts
 * and click listeners. In the retry state a tap goes to onClick, which passes a closure to the
 * user-action interceptor. The closure calls handleClick, which forwards the tap to the listener
 * that retry() stored.
 */
package com.videogo.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.playback.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudLoadingView extends FrameLayout implements View.OnClickListener {

    /**
     * Filled once by the static initializer, so it is already set when any click reaches
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public ProgressBar progressBar;
    public View contentView;
    public ImageView retryImage;
    public TextView tipText;
    public Button retryButton;
    /**
     * Holds the listener from the last retry() call; loading() detaches the views' listeners but
     * leaves this field set.
     */
    public OnClickListener clickListener;

    static {
        initStaticParts();
    }

    public CloudLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public CloudLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CloudLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as parent, but not attached, gives the root FrameLayout layout
        // params. Those are margin params, so the cast in setViewTop holds; addView then attaches
        // the root.
        View root = inflater.inflate(R.layout.cloud_loading_layout, this, false);
        super.addView(root);
        // Every later method dereferences these cached views, so this must run before loading(),
        // retry() or setViewTop(); a layout missing one of the ids leaves that field null.
        bindViews(root);
    }

    // Join point description used by the user action interceptor for onClick
    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("CloudLoadingView.java", CloudLoadingView.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CloudLoadingView",
                "android.view.View", "v", "", "void"), 78);
    }

    public final void bindViews(View root) {
        contentView = root;
        progressBar = root.findViewById(R.id.progress);
        retryImage = root.findViewById(R.id.retry);
        tipText = root.findViewById(R.id.text);
        retryButton = root.findViewById(R.id.fail_retry_btn);
    }

    public void dismiss(){
        setVisibility(GONE);
    }

    public void loading(){
        // With the listeners cleared, taps during loading do nothing until retry() installs them
        // again.
        contentView.setOnClickListener(null);
        retryButton.setOnClickListener(null);
        progressBar.setVisibility(VISIBLE);
        retryImage.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        tipText.setText(R.string.common_loading_tip);
        showView();
    }

    public void retry(OnClickListener listener){
        this.clickListener = listener;
        // Both the whole content area and the button route to onClick, so either tap reaches the
        // stored listener, with v being whichever view was tapped.
        contentView.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        progressBar.setVisibility(GONE);
        retryImage.setVisibility(VISIBLE);
        retryButton.setVisibility(VISIBLE);
        tipText.setText(R.string.cloud_list_service_exception);
        showView();
    }

    /**
     * Moves only the inflated content inside this view and then relayouts it; the position of this
     * view itself is untouched.
     */
    public void setViewTop(int topMargin, int bottomMargin) {
        ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).topMargin = topMargin;
        ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).bottomMargin = bottomMargin;
        contentView.requestLayout();
    }

    public final void showView(){
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        try {
            // The real work is in handleClick, reached through the closure given to hookOnClick;
            // any Throwable raised on that path is rethrown unchanged.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new CloudLoadingView$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(CloudLoadingView loadingView, View v, JoinPoint point) {
        OnClickListener listener = loadingView.clickListener;
        // After retry(null) this check makes every tap a no-op.
        if(listener != null){
            listener.onClick(v);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns.
        throw (T) thrown;
    }
}
