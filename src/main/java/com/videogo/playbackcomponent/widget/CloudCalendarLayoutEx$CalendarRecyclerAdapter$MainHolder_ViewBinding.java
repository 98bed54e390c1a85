/*
 * Binds a calendar cell holder's date text and status image to views looked up by id in the item
 * view, failing if either is missing or of the wrong type, and clears both on unbind.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudCalendarLayoutEx$CalendarRecyclerAdapter$MainHolder_ViewBinding implements Unbinder {
    private CloudCalendarLayoutEx.CalendarRecyclerAdapter.MainHolder target;

    @UiThread
    public CloudCalendarLayoutEx$CalendarRecyclerAdapter$MainHolder_ViewBinding(CloudCalendarLayoutEx.CalendarRecyclerAdapter.MainHolder target, View source) {
        this.target = target;
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
        target.mDateStatus = Utils.findRequiredViewAsType(source, R.id.date_status, "field 'mDateStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudCalendarLayoutEx.CalendarRecyclerAdapter.MainHolder target = this.target;
        // A second unbind throws because the first one nulled the target; the holder's view fields
        // are nulled so it no longer references the views.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mDateText = null;
            target.mDateStatus = null;
        }
    }
}
