/*
 * Fills a calendar item holder's date text and status image from its item view, and clears both
 * fields again on unbind, which throws if called twice.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudCalendarLayout$CalendarRecyclerAdapter$MainHolder_ViewBinding implements Unbinder {
    public CloudCalendarLayout.CalendarRecyclerAdapter.MainHolder target;

    @UiThread
    public CloudCalendarLayout$CalendarRecyclerAdapter$MainHolder_ViewBinding(CloudCalendarLayout.CalendarRecyclerAdapter.MainHolder target, View source) {
        this.target = target;
        // Both lookups throw if the item layout lacks date_text or date_status, so a missing id
        // fails as soon as the holder is created.
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
        target.mDateStatus = Utils.findRequiredViewAsType(source, R.id.date_status, "field 'mDateStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudCalendarLayout.CalendarRecyclerAdapter.MainHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so any later unbind reaches the exception
            // above.
            this.target = null;
            target.mDateText = null;
            target.mDateStatus = null;
        }
    }
}
