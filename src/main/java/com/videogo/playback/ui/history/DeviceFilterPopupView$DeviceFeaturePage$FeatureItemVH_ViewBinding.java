/*
 * ButterKnife binding for a feature-page row: the constructor fills the holder's selector, color
 * swatch and label fields from the row view and fails at once if one is missing, and unbind clears
 * them a single time.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class DeviceFilterPopupView$DeviceFeaturePage$FeatureItemVH_ViewBinding implements Unbinder {
    public DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH target;

    @UiThread
    public DeviceFilterPopupView$DeviceFeaturePage$FeatureItemVH_ViewBinding(DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH target, View source) {
        this.target = target;

        target.itemSelecter = Utils.findRequiredView(source, R.id.feature_item_selecter, "field 'itemSelecter'");
        target.itemColorView = Utils.findRequiredView(source, R.id.feature_item_color_view, "field 'itemColorView'");
        // findRequiredViewAsType also checks that the view is a TextView; the quoted text only
        // names the field in the error message.
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.feature_item_tv, "field 'itemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH featureItemVH = this.target;
        if (featureItemVH != null) {
            this.target = null;
            featureItemVH.itemSelecter = null;
            featureItemVH.itemColorView = null;
            featureItemVH.itemTv = null;
            return;
        }
        // Reached on a second unbind, because the first one nulls target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
