/*
 * Hosts one inflated ad layout inside a FrameLayout and exposes setters for the title, subtitle,
 * close button, tip and label. init must run first. It inflates the chosen layout into this view,
 * looks up child views only for style A or style B, and sets layout params with the given width.
 * Each setter checks its view for null, so before init, or on a holder initialised only with style
 * B, the setters do nothing.
 */
package com.videogo.commonad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.videogo.ad.R;

public class CommonAdViewHolder extends FrameLayout {
    public static final int COMMON_AD_STYLE_A = R.layout.moudle_advertisement_layout_common_ad_style_a;
    public static final int COMMON_AD_STYLE_B = R.layout.moudle_advertisement_layout_common_ad_style_b;

    public LayoutInflater layoutInflater;
    public ConstraintLayout adContainerCl;
    public TextView mAdTitleTv;
    public TextView mAdSubTitleTv;
    public ImageView mAdCloseIv;
    public ImageView mAdContentIv;
    public TextView adTipTv;
    public TextView adLabel;
    public ImageView iv_ad;

    public CommonAdViewHolder(@NonNull Context context) {
        this(context, null);
    }

    public CommonAdViewHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonAdViewHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);

    }

    public void init(@LayoutRes final int layoutId, final int adWidth) {
        // With attachToRoot true, LayoutInflater adds the layout to this holder and returns the
        // holder itself, not the layout's root. view therefore refers to this holder.
        View view = layoutInflater.inflate(layoutId, this, true);
        if (view != null) {
            // Any other layout id is still inflated, but no child views are looked up for it.
            if (layoutId == COMMON_AD_STYLE_A) {
                adContainerCl = view.findViewById(R.id.ad_container_cl);
                mAdTitleTv = view.findViewById(R.id.ad_title_tv);
                mAdSubTitleTv = view.findViewById(R.id.ad_sub_title_tv);
                mAdCloseIv = view.findViewById(R.id.ad_close_iv);
                mAdContentIv = view.findViewById(R.id.ad_content_iv);
                adTipTv = view.findViewById(R.id.ad_tip_tv);
                adLabel = view.findViewById(R.id.ad_label);
            } else if (layoutId == COMMON_AD_STYLE_B) {
                // Style B's image is found by the iv_ad id and stored in mAdContentIv, while the
                // iv_ad field stays unassigned.
                mAdContentIv = view.findViewById(R.id.iv_ad);
            }
            // Because view is this holder, these params replace the holder's own. For example,
            // init(COMMON_AD_STYLE_A, 600) gives a width of 600 pixels and a height that wraps the
            // content.
            view.setLayoutParams(new ViewGroup.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCloseBtnVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
        if (mAdCloseIv != null) mAdCloseIv.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAdLabelVisible(boolean show) {
        if (adLabel != null) adLabel.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAdTip(String adTip) {
        // A null or empty tip leaves the tip view's text and visibility as they were, and nothing
        // in this method ever hides the tip again.
        if (adTipTv != null && !TextUtils.isEmpty(adTip)) {
            adTipTv.setVisibility(VISIBLE);
            adTipTv.setText(adTip);
        }
    }

    /**
     * Without a close image view, as with style B, the listener is dropped silently.
     */
    public void setOnAdCloseListener(OnClickListener onAdCloseListener) {
        if (mAdCloseIv != null) {
            mAdCloseIv.setOnClickListener(onAdCloseListener);
        }
    }

    public void setTitle(String title) {
        if (mAdTitleTv != null) {
            // A null title is passed straight to setText.
            mAdTitleTv.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (mAdSubTitleTv != null) {
            mAdSubTitleTv.setText(subTitle);
        }
    }
}
