/*
 * Binds StorageStateActivity's views by id and wires two click handlers under ButterKnife's
 * Unbinder contract. The constructor fills the activity's fields and keeps the two clickable views
 * so unbind can detach their listeners. unbind clears every bound field and may run only once.
 */
package com.videogo.devicesetting.storage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;

public class StorageStateActivity_ViewBinding implements Unbinder {
    public StorageStateActivity target;
    public View videoModeLayoutView;
    public View buySdcardView;

    @UiThread
    public StorageStateActivity_ViewBinding(StorageStateActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorageStateActivity_ViewBinding(final StorageStateActivity target, View source) {
        this.target = target;

        // Utils.findRequiredView and its typed variants throw if the id is absent, and the quoted
        // text names the field in that error.
        target.mHelthState = Utils.findRequiredViewAsType(source, R.id.helth_state, "field 'mHelthState'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.buy_sdcard, "field 'mBuySdcard' and method 'onViewClicked'");
        target.mBuySdcard = Utils.castView(view, R.id.buy_sdcard, "field 'mBuySdcard'", TextView.class);
        buySdcardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mHealthStateLly = Utils.findRequiredViewAsType(source, R.id.health_state_lly, "field 'mHealthStateLly'", LinearLayout.class);
        target.titleCorrelation = Utils.findRequiredViewAsType(source, R.id.title_correlation_storage, "field 'titleCorrelation'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.video_mode_layout, "field 'videoModeLayout' and method 'onVideoModeLayoutClick'");
        target.videoModeLayout = view2;
        videoModeLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This handler gets the clicked view; the buy-card handler takes no argument.
                target.onVideoModeLayoutClick(v);
            }
        });
        target.videoModeValue = Utils.findRequiredViewAsType(source, R.id.video_mode_value, "field 'videoModeValue'", TextView.class);
        target.diskStateListLayout = Utils.findRequiredView(source, R.id.disk_state_list_layout, "field 'diskStateListLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StorageStateActivity target = this.target;
        // A second unbind fails fast instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHelthState = null;
        target.mBuySdcard = null;
        target.mHealthStateLly = null;
        target.titleCorrelation = null;
        target.videoModeLayout = null;
        target.videoModeValue = null;
        target.diskStateListLayout = null;

        // Detaching the listeners releases their hold on the activity through these views.
        buySdcardView.setOnClickListener(null);
        buySdcardView = null;
        videoModeLayoutView.setOnClickListener(null);
        videoModeLayoutView = null;
    }
}
