/*
 * A ButterKnife binder for ApConnectDeviceActivity. It looks up the Wi-Fi labels, progress views,
 * video player views and tip image from a root view and assigns them to the activity's fields.
 * Four clickable views share the activity's onViewClicked(View) through debouncing listeners, so
 * the handler must tell them apart by the view passed in. unbind clears every field and listener
 * and can run only once.
 */
package com.videogo.add.apconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.PlaybackProgressBar;
import com.videogo.add.R;

public class ApConnectDeviceActivity_ViewBinding implements Unbinder {
    public ApConnectDeviceActivity target;

    /**
     * Click source views are kept here so that unbind can detach their listeners after the
     * activity fields are nulled.
     */
    public View notFindDeviceApView;

    public View iconReplayView;

    public View enterSystemWifiConfigView;

    public View videoBackImgView;

    @UiThread
    public ApConnectDeviceActivity_ViewBinding(ApConnectDeviceActivity target) {
        // By default, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApConnectDeviceActivity_ViewBinding(final ApConnectDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.mWifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'mWifiName'", TextView.class);
        target.mWifiPwd = Utils.findRequiredViewAsType(source, R.id.wifi_pwd, "field 'mWifiPwd'", TextView.class);
        // findRequiredView throws if the id is not in the layout, naming the field and method in
        // its message.
        view = Utils.findRequiredView(source, R.id.not_find_device_ap, "field 'mNotFindDeviceAp' and method 'onViewClicked'");
        target.mNotFindDeviceAp = Utils.castView(view, R.id.not_find_device_ap, "field 'mNotFindDeviceAp'", TextView.class);
        notFindDeviceApView = view;
        // The clicked view is forwarded, so onViewClicked must branch on its id; rapid repeat taps
        // are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", LinearLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.icon_replay, "field 'mIconReplay' and method 'onViewClicked'");
        target.mIconReplay = Utils.castView(view, R.id.icon_replay, "field 'mIconReplay'", ImageView.class);
        iconReplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_system_wifi_config, "field 'mEnterSystemWifiCnfig' and method 'onViewClicked'");
        // mEnterSystemWifiCnfig and mVideoBackImg are assigned as plain View without castView, so
        // any view type is accepted for these ids.
        target.mEnterSystemWifiCnfig = view;
        enterSystemWifiConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPlaybackProgressBar = Utils.findRequiredViewAsType(source, R.id.playback_progress_bar, "field 'mPlaybackProgressBar'", PlaybackProgressBar.class);
        // mPlayerParentBiew and mBottonView are bound as plain View and have no click listener.
        target.mPlayerParentBiew = Utils.findRequiredView(source, R.id.player_view, "field 'mPlayerParentBiew'");
        target.mBottonView = Utils.findRequiredView(source, R.id.botton_view, "field 'mBottonView'");
        view = Utils.findRequiredView(source, R.id.video_back_img, "field 'mVideoBackImg' and method 'onViewClicked'");
        target.mVideoBackImg = view;
        videoBackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgWifiTip = Utils.findRequiredViewAsType(source, R.id.img_wifi_tip, "field 'imgWifiTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApConnectDeviceActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWifiName = null;
        target.mWifiPwd = null;
        target.mNotFindDeviceAp = null;
        target.mProgressBar = null;
        target.mVideoView = null;
        target.mIconReplay = null;
        target.mEnterSystemWifiCnfig = null;
        target.mPlaybackProgressBar = null;
        target.mPlayerParentBiew = null;
        target.mBottonView = null;
        target.mVideoBackImg = null;
        target.imgWifiTip = null;

        // Listeners are removed from the kept views, not from the activity fields, which are
        // already null at this point.
        notFindDeviceApView.setOnClickListener(null);
        notFindDeviceApView = null;
        iconReplayView.setOnClickListener(null);
        iconReplayView = null;
        enterSystemWifiConfigView.setOnClickListener(null);
        enterSystemWifiConfigView = null;
        videoBackImgView.setOnClickListener(null);
        videoBackImgView = null;
    }
}
