/*
 * ButterKnife binding that fills an AdHolder's four view fields from an inflated ad row and clears
 * them again on unbind. AdHolder's constructor reaches it through ButterKnife.bind.
 */
package com.videogo.square.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.square.R;

public class RecommendVideoInfoListAdapter$AdHolder_ViewBinding implements Unbinder {
    public RecommendVideoInfoListAdapter.AdHolder target;

    @UiThread
    public RecommendVideoInfoListAdapter$AdHolder_ViewBinding(RecommendVideoInfoListAdapter.AdHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted field name goes into that error message.
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
        target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
        target.imgAdClose = Utils.findRequiredViewAsType(source, R.id.img_ad_close, "field 'imgAdClose'", ImageView.class);
        target.textAdTip = Utils.findRequiredViewAsType(source, R.id.text_ad_tip, "field 'textAdTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendVideoInfoListAdapter.AdHolder target = this.target;
        // A second unbind fails at once because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.adLayout = null;
        target.imgAd = null;
        target.imgAdClose = null;
        target.textAdTip = null;
    }
}
