package com.videogo.playbackcomponent.ui.options;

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
public class OptionMenuView$ShareOptionsAdapter$Holder_ViewBinding implements Unbinder {
    public OptionMenuView.ShareOptionsAdapter.Holder target;

    @UiThread
    public OptionMenuView$ShareOptionsAdapter$Holder_ViewBinding(OptionMenuView.ShareOptionsAdapter.Holder target, View source) {
        this.target = target;
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'itemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionMenuView.ShareOptionsAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemTv = null;
    }
}
