/*
 * Binds ViewHolder's fields to the views of an inflated overlay and wires each of the three
 * buttons to ViewHolder.onClick through a debouncing listener; unbind undoes both. Each button
 * view is kept in its own field so that unbind can remove its listener.
 */
package com.videogo.playback.ui.battery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class ViewHolder_ViewBinding implements Unbinder {
    public ViewHolder target;

    public View stopButtonView;
    public View continueButtonView;
    public View restartButtonView;

    @UiThread
    public ViewHolder_ViewBinding(final ViewHolder holder, View rootView) {
        this.target = holder;
        // The required lookups throw if the id is missing or the view has another type, naming the
        // field in the message.
        holder.mPowerSaveLayout = Utils.findRequiredViewAsType(rootView, R.id.power_save_layout, "field 'mPowerSaveLayout'", ViewGroup.class);
        holder.mPowerSaveHint = Utils.findRequiredViewAsType(rootView, R.id.power_save_hint, "field 'mPowerSaveHint'", TextView.class);
        View view = Utils.findRequiredView(rootView, R.id.stop_btn, "field 'mStopButton' and method 'onClick'");
        holder.mStopButton = Utils.castView(view, R.id.stop_btn, "field 'mStopButton'", Button.class);
        stopButtonView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a rapid double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                holder.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.continue_btn, "field 'mContinueButton' and method 'onClick'");
        holder.mContinueButton = Utils.castView(view, R.id.continue_btn, "field 'mContinueButton'", Button.class);
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                holder.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.restart_btn, "field 'mRestartButton' and method 'onClick'");
        holder.mRestartButton = Utils.castView(view, R.id.restart_btn, "field 'mRestartButton'", Button.class);
        restartButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                holder.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolder holder = target;
        // A second unbind throws, because the first one nulls target.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        holder.mPowerSaveLayout = null;
        holder.mPowerSaveHint = null;
        holder.mStopButton = null;
        holder.mContinueButton = null;
        holder.mRestartButton = null;

        // Removing the listeners ends the views' references to the holder.
        stopButtonView.setOnClickListener(null);
        stopButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        restartButtonView.setOnClickListener(null);
        restartButtonView = null;
    }
}
