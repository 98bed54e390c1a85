/*
 * Binds one landscape fisheye row: it finds the required button, icon and text views by id, stores
 * them in the ViewHolder's fields and forwards debounced clicks on the button to the holder's
 * btnClick. unbind drops the target and removes the click listener the constructor set, and it may
 * run only once.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

/**
 * Wires a landscape fisheye row's views into its holder and sends clicks on the row to
 * btnClick.
 */
public class FecContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FecContentAdapter.ViewHolder target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    public View fecBtnView;

    @UiThread
    public FecContentAdapter$ViewHolder_ViewBinding(final FecContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws at once if the layout lacks the id; the description names the
        // field and the method for that error.
        View view = Utils.findRequiredView(source, R.id.fec_btn, "field 'fecBtn' and method 'btnClick'");
        target.fecBtn = Utils.castView(view, R.id.fec_btn, "field 'fecBtn'", LinearLayout.class);
        fecBtnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so btnClick runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.icon = Utils.findRequiredViewAsType(source, R.id.fec_btn_iv, "field 'icon'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.fec_btn_tv, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FecContentAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the first one set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fecBtnView.setOnClickListener(null);
        fecBtnView = null;
    }
}
