/*
 * Exposes a centre-cropped ImageView to React Native as RNDeviceGroupCoverView and fills it from
 * the groupId prop. Each time the prop is set, the group is read from CameraGroupRepository and
 * its icon URL is loaded with Glide. A missing group or an empty icon clears the view instead.
 */
package com.videogo.reactnative.view;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.model.v3.device.CameraGroup;

/**
 * rn 页面中的分组封面：按 groupId 显示该分组的图标
 */
public class RNDeviceGroupCoverViewManager extends SimpleViewManager<ImageView> {

    public static final String NAME = "RNDeviceGroupCoverView";

    public final ReactApplicationContext mContext;

    public RNDeviceGroupCoverViewManager(ReactApplicationContext reactContext) {
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ImageView createViewInstance(ThemedReactContext reactContext) {
        ImageView imageView = new ImageView(reactContext);
        // Crops the icon so it fills the view's whole box.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @ReactProp(name = "groupId")
    public void setGroupId(ImageView view, int groupId) {
        CameraGroup group = CameraGroupRepository.getCameraGroup(groupId).local();
        String icon = group == null ? null : group.getIcon();
        if (TextUtils.isEmpty(icon)) {
            // Clearing Glide first cancels a load still pending for an earlier groupId, which
            // could otherwise land after the drawable has been emptied.
            Glide.with(view.getContext()).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view.getContext()).load(icon).into(view);
    }
}
