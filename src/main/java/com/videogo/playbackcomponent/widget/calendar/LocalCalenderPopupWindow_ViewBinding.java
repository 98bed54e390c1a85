/*
 * Binds the popup's calendar field to the view with id calender inside the given source view, and
 * clears it on unbind. findRequiredViewAsType fails if that view is missing or has another type.
 * unbind can run once; a second call throws IllegalStateException.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class LocalCalenderPopupWindow_ViewBinding implements Unbinder {
    public LocalCalenderPopupWindow target;

    @UiThread
    public LocalCalenderPopupWindow_ViewBinding(LocalCalenderPopupWindow target, View source) {
        this.target = target;

        target.mCalenderView = Utils.findRequiredViewAsType(source, R.id.calender, "field 'mCalenderView'", CloudCalenderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalCalenderPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field is reset, so any later unbind call hits the exception above.
        this.target = null;

        target.mCalenderView = null;
    }
}
