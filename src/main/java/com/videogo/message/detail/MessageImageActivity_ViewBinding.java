/*
 * Binds MessageImageActivity's views in the Butterknife style. The constructor looks up each
 * required view in the given root, stores it in the activity's fields, and routes clicks on seven
 * views to activity.onClick through debouncing listeners. Those seven clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners, and unbind clears
 * every activity field the constructor set. Binding must happen after the activity's layout is in
 * place, because any missing id fails the lookup, and unbind may be called only once.
 */
package com.videogo.message.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.message.R;

public class MessageImageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and doubles as the already-cleared marker checked there.
     */
    public MessageImageActivity activity;
    /**
     * These views are kept only so unbind can remove their listeners; the activity has no field
     * for the last three.
     */
    public View headView;
    public View titleView;
    public View tipView;
    public View whoAmIView;
    public View feedbackView;
    public View accuracyButton;
    public View inaccurateButton;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public MessageImageActivity_ViewBinding(MessageImageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MessageImageActivity_ViewBinding(final MessageImageActivity activity, View source) {
        this.activity = activity;
        // Each findRequiredView call throws if the id is absent; the description string names the
        // field and method for that error message.
        View catEyeHeadView = Utils.findRequiredView(source, R.id.message_cat_eye_head, "field 'mCatEyeHead' and method 'onClick'");
        activity.mCatEyeHead = Utils.castView(catEyeHeadView, R.id.message_cat_eye_head, "field 'mCatEyeHead'",ImageView.class);
        headView = catEyeHeadView;
        // After accepting one click, DebouncingOnClickListener ignores further clicks until its
        // reset runs on the main thread, so a double tap reaches activity.onClick once.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View catEyeTitleView = Utils.findRequiredView(source, R.id.message_cat_eye_title, "field 'mCatEyeTitle' and method 'onClick'");
        activity.mCatEyeTitle = Utils.castView(catEyeTitleView, R.id.message_cat_eye_title, "field 'mCatEyeTitle'", TextView.class);
        titleView = catEyeTitleView;
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View catEyeTipView = Utils.findRequiredView(source, R.id.cat_eye_tip, "field 'mCatEyeTip' and method 'onClick'");
        activity.mCatEyeTip = Utils.castView(catEyeTipView, R.id.cat_eye_tip, "field 'mCatEyeTip'", TextView.class);
        tipView = catEyeTipView;
        tipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View catEyeWhoamIView = Utils.findRequiredView(source, R.id.cat_eye_who_am_i, "field 'mCatEyeWhoAmI' and method 'onClick'");
        activity.mCatEyeWhoAmI = Utils.castView(catEyeWhoamIView, R.id.cat_eye_who_am_i, "field 'mCatEyeWhoAmI'", TextView.class);
        whoAmIView = catEyeWhoamIView;
        whoAmIView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // The following views are bound for display only, without listeners;
        // findRequiredViewAsType also checks the view's type and throws on a mismatch.
        activity.mCatEyeLayout = Utils.findRequiredViewAsType(source,R.id.cat_eye_layout,"field 'mCatEyeLayout'", LinearLayout.class);
        activity.mExraView = Utils.findRequiredView(source,R.id.exra_view,"field 'mExraView'");
        activity.mTitleLayout = Utils.findRequiredViewAsType(source,R.id.title_layout,"field 'mTitleLayout'", RelativeLayout.class);
        activity.mHumanDetectionTitle = Utils.findRequiredViewAsType(source,R.id.human_detection_title,"field 'mHumanDetectionTitle'", TextView.class);
        activity.mCarDetectionTitle = Utils.findRequiredViewAsType(source,R.id.car_detection_title,"field 'mCarDetectionTitle'", TextView.class);
        activity.mPetDetectionTitle = Utils.findRequiredViewAsType(source,R.id.pet_detection_title,"field 'mPetDetectionTitle'", TextView.class);
        activity.mMessageTag = Utils.findRequiredViewAsType(source,R.id.message_tag,"field 'mMessageTag'", TextView.class);
        activity.mHumanDetectionLayout = Utils.findRequiredViewAsType(source,R.id.human_detection_layout,"field 'mHumanDetectionLayout'", LinearLayout.class);
        activity.mHumanDetectionTv = Utils.findRequiredViewAsType(source,R.id.human_detection_tv,"field 'mHumanDetectionTv'", TextView.class);
        activity.mHumanDetectionButton = Utils.findRequiredViewAsType(source,R.id.human_detection_button,"field 'mHumanDetectionButton'", LinearLayout.class);
        activity.mControlLayout = Utils.findRequiredViewAsType(source,R.id.control_layout,"field 'mControlLayout'", LinearLayout.class);
        activity.mDetectorLinkIpcTv = Utils.findRequiredViewAsType(source,R.id.detector_link_ipc_tv,"field 'mDetectorLinkIpcTv'", TextView.class);
        // These three buttons get no activity field; only their click handling is bound, and
        // onClick receives the clicked view.
        View feedbackButton = Utils.findRequiredView(source,R.id.human_detection_feedback, "method 'onClick'");
        feedbackView = feedbackButton;
        feedbackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View accuracyBtnView = Utils.findRequiredView(source,R.id.accuracy_button, "method 'onClick'");
        accuracyButton = accuracyBtnView;
        accuracyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View inaccurateBtnView = Utils.findRequiredView(source,R.id.inaccurate_button, "method 'onClick'");
        inaccurateButton = inaccurateBtnView;
        inaccurateBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    /**
     * Throws on a second call; otherwise it nulls the activity fields, detaches each click
     * listener before dropping the stored view, and clears activity last because the check above
     * depends on it.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (activity == null)  {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity.mCatEyeHead = null;
        activity.mCatEyeTitle = null;
        activity.mCatEyeTip = null;
        activity.mCatEyeWhoAmI = null;
        activity.mCatEyeLayout = null;
        activity.mExraView = null;
        activity.mTitleLayout = null;
        activity.mHumanDetectionTitle = null;
        activity.mCarDetectionTitle = null;
        activity.mPetDetectionTitle = null;
        activity.mMessageTag = null;
        activity.mHumanDetectionLayout = null;
        activity.mHumanDetectionTv = null;
        activity.mHumanDetectionButton = null;
        activity.mControlLayout = null;
        activity.mDetectorLinkIpcTv = null;
        // Each anonymous listener captures the activity, so detaching it keeps a view that
        // outlives this binding from holding the activity.
        headView.setOnClickListener(null);
        headView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        tipView.setOnClickListener(null);
        tipView = null;
        whoAmIView.setOnClickListener(null);
        whoAmIView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        accuracyButton.setOnClickListener(null);
        accuracyButton = null;
        inaccurateButton.setOnClickListener(null);
        inaccurateButton = null;
        activity = null;
    }
}
