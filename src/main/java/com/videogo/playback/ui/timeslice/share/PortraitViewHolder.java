/*
 * Inflates the portrait share layout, binds its child views, and sizes the time bar and the cut
 * bar to the full screen width just below the share button. A click on the share button does not
 * reach the plug directly. onClick wraps the holder, the view and a join point in a closure and
 * passes it to YsUserActionInterceptor.hookOnClick. That closure then calls invokeOnClick, which
 * forwards the view to businessPlug.onClick. The static join-point descriptor is built once, in
 * the static initializer, before any click can arrive.
 */
package com.videogo.playback.ui.timeslice.share;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.widget.HistoryTimeCutBar;
import com.videogo.playback.widget.RemoteFileTimePointer;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PortraitViewHolder implements View.OnClickListener {
    /**
     * Shared descriptor for every onClick join point; it stays null until initStaticParts runs
     * from the static block below.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.history_time_bar)
    public HistoryTimeBar mHistoryTimeBar;
    @BindView(R.id.time_slice_cut_bar)
    public HistoryTimeCutBar mHistoryTimeCutBar;
    @BindView(R.id.history_timebar_layout)
    public ViewGroup mHistoryTimebarLayout;
    @BindView(R.id.cloudfile_share_time_tip)
    public TextView mCloudFileShareTimeTip;
    @BindView(R.id.cloudfile_share_cut_tip)
    public TextView mCloudFileShareCutTip;
    @BindView(R.id.indicator)
    public RemoteFileTimePointer indicator;
    @BindView(R.id.share_button)
    public ViewGroup mShareButton;

    /**
     * Root of the inflated share layout; it is inflated unattached, so whoever creates the holder
     * must add it to a parent.
     */
    public ViewGroup rootLayout;
    /**
     * Every share click ends in this plug's onClick, by way of the interceptor and invokeOnClick.
     */
    public ShareBusinessPlug businessPlug;

    static {
        initStaticParts();
    }

    public PortraitViewHolder(ShareBusinessPlug plug, LayoutInflater inflater, ViewGroup parent) {
        this.businessPlug = plug;
        // With attachToRoot false, parent only supplies layout params, so rootLayout is not yet in
        // the view tree.
        rootLayout = (ViewGroup) inflater.inflate(R.layout.playback_business_share_layout, parent, false);
        // Must come before the layout-param code below, because the bound fields stay null until
        // this call fills them.
        ButterKnife.bind(this, rootLayout);
        // The bars take the display width in pixels, not the parent's width.
        int screenWidth = inflater.getContext().getResources().getDisplayMetrics().widthPixels;

        // The bar is 68 dp tall, converted to pixels; the left and right constraints centre it,
        // and it sits just below the share button.
        ConstraintLayout.LayoutParams timeBarLayoutParams = new ConstraintLayout.LayoutParams(screenWidth, CommonUtils.dip2px(inflater.getContext(), 68));
        timeBarLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        timeBarLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        timeBarLayoutParams.topToBottom = R.id.share_button;
        mHistoryTimeBar.setLayoutParams(timeBarLayoutParams);

        // Same width and anchor as the time bar, with a wrapped height, so the cut bar occupies
        // the same spot as the time bar.
        ConstraintLayout.LayoutParams cutTimeBarLayoutParams = new ConstraintLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        cutTimeBarLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        cutTimeBarLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        cutTimeBarLayoutParams.topToBottom = R.id.share_button;
        mHistoryTimeCutBar.setLayoutParams(cutTimeBarLayoutParams);

        mHistoryTimeCutBar.setThumbGravity(Gravity.TOP);
        mHistoryTimeCutBar.setMaxTime(60 * 1000);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PortraitViewHolder.java", PortraitViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.timeslice.share.PortraitViewHolder",
                        "android.view.View", "view", "", "void"), 73);
    }

    // Routes the click through the user-action interceptor, which then invokes invokeOnClick.
    @OnClick(R.id.share_button)
    @Override
    public void onClick(View v) {
        try {
            // The join point records this holder as both caller and target, with v as its only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order of this array must match the closure's reads of state[0], state[1] and
            // state[2].
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new PortraitViewHolderOnClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, is rethrown as is rather than
            // wrapped; sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Last step of the click chain, reached only through the closure's run.
     */
    public static final void invokeOnClick(PortraitViewHolder holder, View view, JoinPoint joinPoint) {
        holder.businessPlug.onClick(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
