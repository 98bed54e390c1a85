/*
 * Overlay that inflates a loading or failure panel into itself and switches it between a spinner
 * state and a retry state. Callers drive it with loading(), retry(listener) and dismiss(). retry
 * stores the listener and points both the whole panel and the retry button at this view. onClick
 * does not call that listener directly. It packs the view, the tapped view and a join point into a
 * CloudLoadingView$AjcClosure1 and hands it to YsUserActionInterceptor. That hook later runs
 * onClick_aroundBody0, which forwards the tap to the stored listener if one is set.
 */
package com.videogo.playbackcomponent.widget;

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

import com.videogo.back.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudLoadingView extends FrameLayout implements View.OnClickListener {

    public View rootView;

    public TextView messageText;

    public ProgressBar progressBar;

    public ImageView retryImage;

    public Button retryButton;

    public View.OnClickListener clickListener;

    public CloudLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public CloudLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The panel is inflated with attachToRoot false and then added explicitly, so rootView is
        // the inflated panel itself and is the only child of this FrameLayout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.playback_cloud_loading_layout, this, false);
        super.addView(inflate);
        bindViews(inflate);
    }

    /**
     * Must run before loading, retry or setViewTop, because all three dereference these fields
     * directly.
     */
    public final void bindViews(View rootView) {
        this.rootView = rootView;
        progressBar = rootView.findViewById(R.id.progress);
        retryImage = rootView.findViewById(R.id.retry);
        messageText = rootView.findViewById(R.id.text);
        retryButton = rootView.findViewById(R.id.fail_retry_btn);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public void loading() {
        // Both click routes are detached, so taps during loading go nowhere. clickListener keeps
        // its old value but stays unreachable until retry sets the routes again.
        rootView.setOnClickListener(null);
        retryButton.setOnClickListener(null);
        progressBar.setVisibility(VISIBLE);
        retryImage.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        messageText.setText(R.string.common_loading_tip);
        show();
    }

    public void retry(View.OnClickListener listener) {
        this.clickListener = listener;
        // Because the whole panel also routes here, a tap anywhere on it counts as a retry, not
        // only a tap on the button.
        rootView.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        progressBar.setVisibility(GONE);
        retryImage.setVisibility(VISIBLE);
        retryButton.setVisibility(VISIBLE);
        messageText.setText(R.string.cloud_list_service_exception);
        show();
    }

    /**
     * Static description of onClick, filled once by ajc$preClinit from the static initializer and
     * read by every onClick call to build its join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudLoadingView.java", CloudLoadingView.class);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.CloudLoadingView", "android.view.View", "v", "", "void"), 78);
    }

    /**
     * Runs the real click once the interceptor lets it through. The view passed on is whichever
     * was tapped, rootView or retryButton. A null clickListener makes the tap a no-op.
     */
    public static final void onClick_aroundBody0(CloudLoadingView cloudLoadingView, View view, JoinPoint joinPoint) {
        View.OnClickListener onClickListener = cloudLoadingView.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }

    }

    // The click is routed through the user-action interceptor, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] objects = new Object[]{this, v, joinPoint};
            // The closure carries this view, the tapped view and the join point in that order,
            // which is the order AjcClosure1.run casts them back.
            interceptor.hookOnClick(new CloudLoadingView$AjcClosure1(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook, checked or unchecked, leaves unchanged through rethrow
            // instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast holds because rootView's parent is this FrameLayout, whose layout params are margin
     * params. requestLayout is needed because editing the params object in place does not trigger
     * a new layout on its own.
     */
    public void setViewTop(int viewTop, int viewBottom) {
        ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).topMargin = viewTop;
        ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).bottomMargin = viewBottom;
        rootView.requestLayout();
    }

    /**
     * The unchecked generic cast lets a checked exception escape a method that declares none. The
     * RuntimeException return type only lets callers write throw rethrow(t); the method itself
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
