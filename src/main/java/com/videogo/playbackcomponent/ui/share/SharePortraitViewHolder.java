/*
 * Builds the portrait share panel: it inflates a layout, binds its views, sizes the time bar and
 * cut bar to the full screen width under the share button, and caps the cut bar's maximum time. A
 * share-button click is not handled directly. It is wrapped as a join point in a
 * SharePortraitViewHolderClickClosure and handed to YsUserActionInterceptor.hookOnClick. When that
 * closure runs, dispatchClick forwards the view to the ShareBusinessPlugin. ajc$tjp_0 is filled by
 * the static initializer, so it is set before any click reads it.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.back.R;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeCutBar;
import com.videogo.playback.widget.RemoteFileTimePointer;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *
 * 插件view持有者
 */
public class SharePortraitViewHolder implements View.OnClickListener {
    /**
     * Static descriptor of the onClick execution; it stays null until ajc$preClinit runs from the
     * static block below.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(2131428786)
    public ViewGroup mShareButton;
    public ShareBusinessPlugin businessPlugin;
    public ViewGroup rootView;
    @BindView(2131428068)
    public ViewGroup mHistoryTimebarLayout;
    @BindView(2131428067)
    public PlaybackTimeBar mHistoryTimeBar;
    @BindView(2131428981)
    public PlaybackTimeCutBar mHistoryTimeCutBar;
    @BindView(2131428115)
    public RemoteFileTimePointer indicator;
    @BindView(2131427650)
    public TextView mCloudFileShareCutTip;
    @BindView(2131427651)
    public TextView mCloudFileShareTimeTip;

    static {
        ajc$preClinit();
    }

    public SharePortraitViewHolder(ShareBusinessPlugin business, LayoutInflater inflater, ViewGroup container) {
        businessPlugin = business;
        // With attachToRoot false the container only supplies layout parameters, so whoever owns
        // this holder must add rootView to a parent itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.playbackcomponent_share_layout, container, false);
        // Binding must come before the layout code below, which dereferences mHistoryTimeBar and
        // mHistoryTimeCutBar.
        ButterKnife.bind(this, rootView);

        // Both bars take the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, not the parent's measured width.
        int screenWidth = inflater.getContext().getResources().getDisplayMetrics().widthPixels;
        // The time bar is 68 dp tall, converted to pixels for the current density, and pinned to
        // both parent edges directly below the share button.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                screenWidth, CommonUtils.dip2px(inflater.getContext(), 68.0F));
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToBottom = R.id.share_button;
        mHistoryTimeBar.setLayoutParams(layoutParams);

        // The cut bar uses the same width and anchoring but wraps its own height.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(screenWidth,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToBottom = R.id.share_button;
        mHistoryTimeCutBar.setLayoutParams(lp);

        mHistoryTimeCutBar.setThumbGravity(Gravity.TOP);
        // Caps the cut bar's maximum time at 60 * 1000 = 60000.
        mHistoryTimeCutBar.setMaxTime(60 * 1000L);

    }

    public static void ajc$preClinit() {
        // Describes onClick(View view) returning void as a method-execution join point; every
        // onClick call reuses this one descriptor.
        Factory factory = new Factory("SharePortraitViewHolder.java", SharePortraitViewHolder.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.share.SharePortraitViewHolder", "android.view.View", "view", "", "void"), 75);
    }

    @Override
    @OnClick(2131428786)
    public void onClick(View view) {
        try {
            // The join point records this holder as both the executing object and the target, and
            // the clicked view as its only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure carries the holder, view and join point, so the plugin receives the
            // click only if hookOnClick runs the closure.
            ProceedingJoinPoint linkClosureAndJoinPoint = new SharePortraitViewHolderClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            interceptor.hookOnClick(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, propagates unchanged even though
            // onClick declares none.
            throw rethrow(throwable);
        }
    }

    public void updateShareTips(String text){
        // Only the time tip changes; the cut tip text is left as it is.
        mCloudFileShareTimeTip.setText(text);
    }

    public static final void dispatchClick(SharePortraitViewHolder sharePortraitViewHolder, View view, JoinPoint joinPoint) {
        // Forwards the click to the plugin stored by the constructor, which keeps it without a
        // null check.
        sharePortraitViewHolder.businessPlugin.onClick(view);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The RuntimeException return type lets callers write throw rethrow(t), although this
        // method itself always throws.
        throw (T) throwable;
    }

}
