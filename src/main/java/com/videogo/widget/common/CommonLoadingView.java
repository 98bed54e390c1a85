/*
 * Shows a full-screen loading or retry overlay over an activity by adding itself to the window
 * content. loading, loadingAnim and retry each set up the inflated child views for one state and
 * then call attach, which adds the overlay. dismiss removes the overlay from the content root. The
 * showing flag is shared by attach and dismiss, so neither adds nor removes twice. A tap on the
 * retry content goes through onClick, which wraps it in an AspectJ closure for the user action
 * interceptor; that closure ends in dispatchClick, which calls the listener given to retry.
 */
package com.videogo.widget.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonLoadingView extends FrameLayout implements View.OnClickListener {

    public Activity   activity;

    public         View       contentView;
    public         ProgressBar progressBar;
    public         ImageView  imageView;
    public         TextView   tipText;
    public boolean    showing;

    public View.OnClickListener clickListener;

    public CommonLoadingView(Context context) {
        this(context, Utils.dp2px(context, 44.0F), 0);
    }

    public CommonLoadingView(Context context, int top, int bottom) {
        super(context);
        // The context must be an Activity, or this cast fails; the activity is needed later to
        // attach and detach the overlay.
        activity = (Activity) context;
        // Inflating with this view as parent, without attaching, gives the child margin layout
        // params, so the margins can be set before addView. The one-argument constructor passes a
        // top margin of 44 dp.
        View v = LayoutInflater.from(context).inflate(R.layout.common_loading_layout, this, false);
        ((MarginLayoutParams) v.getLayoutParams()).topMargin = top;
        ((MarginLayoutParams) v.getLayoutParams()).bottomMargin = bottom;
        super.addView(v);
        bindViews(v);
    }
    /**
     * Built once when the class loads; onClick needs it to create each join point.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    static {
        initJoinPoints();
    }
    public static void initJoinPoints() {
        Factory factory = new Factory("CommonLoadingView.java", CommonLoadingView.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.widget.common.CommonLoadingView", "android.view.View", "v", "", "void"), 108);
    }

    public final void bindViews(View view) {
        contentView = view;
        progressBar = view.findViewById(R.id.progress);
        imageView = view.findViewById(R.id.retry);
        tipText = view.findViewById(R.id.text);
    }

    public void dismiss() {
        Activity activity = (Activity) getContext();

        // The overlay is removed only while shown and while the activity is not finishing;
        // otherwise showing stays unchanged.
        if (showing && !this.activity.isFinishing()) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.removeView(this);

            showing = false;
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void loading() {
        // Clears the retry listener, so a tap during loading does nothing.
        contentView.setOnClickListener(null);
        progressBar.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        tipText.setVisibility(VISIBLE);
        tipText.setText(R.string.common_loading_tip);
        attach();
    }

    public void loadingAnim() {
        contentView.setOnClickListener(null);
        progressBar.setVisibility(GONE);
        android.view.ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Resizes the image view to 50 by 87 dp by editing its current layout params in place.
        lp.width = Utils.dp2px(activity, 50.0F);
        lp.height = Utils.dp2px(activity, 87.0F);
        imageView.setVisibility(VISIBLE);
        tipText.setVisibility(GONE);
        attach();
    }
    /**
     * This is the last step of a content tap, reached when the closure built in onClick runs. It
     * does nothing if retry never set a listener.
     */
    public static final void dispatchClick(CommonLoadingView commonLoadingView, View view, JoinPoint joinPoint) {
        if (commonLoadingView.clickListener != null) {
            commonLoadingView.clickListener.onClick(view);
        }
    }

    // The click is routed through the user action interceptor, which then runs dispatchClick.
    @Override
    public void onClick(View v) {
        try {
            // The join point records this view as both this and target, with the tapped view as
            // its argument.
            JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure carries this view, the tapped view and the join point; running it calls
            // dispatchClick.
            interceptor.hookOnClick(new CommonLoadingView$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor is rethrown unchanged, whether it is checked or
            // not.
            throw sneakyThrow(throwable);
        }
    }

    public void retry(OnClickListener l) {
        clickListener = l;
        // Only the retry state makes the content clickable, so only then do taps reach onClick.
        contentView.setOnClickListener(this);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        tipText.setVisibility(VISIBLE);
        tipText.setText(R.string.common_retry_tip);
        attach();
    }

    /**
     * Changes the content margins after construction; requestLayout makes the new margins take
     * effect.
     */
    public void setViewTop(int top, int bottom) {
        ((MarginLayoutParams) contentView.getLayoutParams()).topMargin = top;
        ((MarginLayoutParams) contentView.getLayoutParams()).bottomMargin = bottom;
        contentView.requestLayout();
    }

    public final void attach() {
        // The overlay is added only if it is not already showing and the activity is not
        // finishing. Calling loading and then retry while it is shown only changes the child
        // views.
        if (!showing && !activity.isFinishing()) {
            showing = true;

            // The overlay fills the content area, so it covers the activity's own layout.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(this, lp);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
