/*
 * Builds a common ad view entirely in code, with no layout file. A full-width ConstraintLayout
 * holds a RelativeLayout in which the picture spans the width. The title (bottom start), ad label
 * (bottom end), tip (top start) and close button (top end) sit over its corners. Every overlay
 * starts GONE, so a new view shows only the picture until the setters turn the others on. Callers
 * load the picture into mAdContentIv and attach clicks to mAdCloseIv; the other views stay private
 * behind their setters.
 */
package com.videogo.adview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videogo.ad.R;

/**
 * One common (banner-like) ad: its picture, title, tip, ad label and close button. Ads of the
 * SDK networks put their own view into {@link #adContainerCl} instead.
 */
public class CommonAdView extends FrameLayout {

    /** Holds the ad's content; SDK ad views replace what it holds. */
    public ConstraintLayout adContainerCl;
    /** The ad's picture, laid out in a RelativeLayout. */
    public ImageView mAdContentIv;
    /**
     * Public so callers can attach a click listener; it stays hidden until
     * setCloseBtnVisible(true).
     */
    public ImageView mAdCloseIv;
    private TextView mTitleTv;
    private TextView mAdTipTv;
    private TextView mAdLabelTv;

    public CommonAdView(Context context) {
        this(context, null);
    }

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adContainerCl = new ConstraintLayout(context);
        addView(adContainerCl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout content = new RelativeLayout(context);
        adContainerCl.addView(content, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        mAdContentIv = new ImageView(context);
        // The picture needs an id before the title and label rules below refer to it, so this must
        // run before their addRule calls; generateViewId gives one that clashes with no other
        // view.
        mAdContentIv.setId(View.generateViewId());
        // FIT_XY stretches the picture to fill the view, ignoring its aspect ratio.
        mAdContentIv.setScaleType(ImageView.ScaleType.FIT_XY);
        content.addView(mAdContentIv, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setVisibility(GONE);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title's bottom is aligned with the picture's bottom edge, at the start side.
        titleParams.addRule(RelativeLayout.ALIGN_BOTTOM, mAdContentIv.getId());
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        content.addView(mTitleTv, titleParams);

        mAdLabelTv = new TextView(context);
        mAdLabelTv.setText(R.string.ad_label);
        mAdLabelTv.setTextColor(Color.WHITE);
        // 0x80000000 is black at alpha 0x80 (128 of 255, about half), so the white text stays
        // readable over any picture.
        mAdLabelTv.setBackgroundColor(0x80000000);
        mAdLabelTv.setVisibility(GONE);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, mAdContentIv.getId());
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        content.addView(mAdLabelTv, labelParams);

        mAdTipTv = new TextView(context);
        mAdTipTv.setTextColor(Color.WHITE);
        mAdTipTv.setBackgroundColor(0x80000000);
        mAdTipTv.setVisibility(GONE);
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tip is anchored to the top of the container, not the picture; it sits at the same
        // start corner the close button mirrors at the end.
        tipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tipParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        content.addView(mAdTipTv, tipParams);

        mAdCloseIv = new ImageView(context);
        mAdCloseIv.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mAdCloseIv.setContentDescription(context.getString(R.string.ad_close));
        mAdCloseIv.setVisibility(GONE);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        content.addView(mAdCloseIv, closeParams);
    }

    public void setCloseBtnVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        mAdCloseIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The tip shows only when there is one. */
    public void setAdTip(String adTip) {
        mAdTipTv.setText(adTip);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the tip; the text is set
        // first either way.
        mAdTipTv.setVisibility(TextUtils.isEmpty(adTip) ? GONE : VISIBLE);
    }

    /** The title shows only when there is one. */
    public void setTitle(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setAdLabelVisible(boolean visible) {
        mAdLabelTv.setVisibility(visible ? VISIBLE : GONE);
    }
}
