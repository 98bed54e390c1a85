package com.videogo.playbackcomponent.widget.optionView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

/**
 * Binds a list row holder's text view from the row view (what ButterKnife's processor makes for
 * the Kotlin holder), and clears it again on unbind.
 */
public class MoreMenuPopView$MoremenuOptionsAdapter$Holder_ViewBinding implements Unbinder {
    public MoreMenuPopView.MoremenuOptionsAdapter.Holder target;

    @UiThread
    public MoreMenuPopView$MoremenuOptionsAdapter$Holder_ViewBinding(MoreMenuPopView.MoremenuOptionsAdapter.Holder target, View source) {
        this.target = target;
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'itemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreMenuPopView.MoremenuOptionsAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemTv = null;
    }
}
