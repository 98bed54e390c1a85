/*
 * Binds the activity's layout views into its fields and wires the four clickable rows (limit
 * notice, share time, share permission and cancel) to target.onClick. It keeps those four views in
 * fields so that unbind can detach their listeners and clear every reference. Construction must
 * happen after setContentView, because it searches an existing view tree.
 */
package com.videogo.videoshare.shareset;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.list.EZListItem;

public class SetSharedUserPermissionActivity_ViewBinding implements Unbinder {
    /**
     * Target activity; it is set to null by the first unbind, which is how a second unbind is
     * detected.
     */
    public SetSharedUserPermissionActivity target;
    public View view2131427551;
    public View view2131427559;
    public View view2131428487;
    public View view2131428496;

    @UiThread
    public SetSharedUserPermissionActivity_ViewBinding(SetSharedUserPermissionActivity target) {
        // Without an explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetSharedUserPermissionActivity_ViewBinding(final SetSharedUserPermissionActivity target, View source) {
        this.target = target;
        // ButterKnife's required lookup fails at bind time if the id is missing from the layout or
        // has the wrong type; the quoted text names the field in that error.
        target.mTilteBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTilteBar'", TitleBar.class);
        View view = Utils.findRequiredView(source, R.id.camera_exceeded_limit, "field 'mCameraExceededLimit' and method 'onClick'");
        target.mCameraExceededLimit = Utils.castView(view, R.id.camera_exceeded_limit, "field 'mCameraExceededLimit'", TextView.class);
        this.view2131427551 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling the activity's
        // single onClick, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_time, "field 'mShareTime' and method 'onClick'");
        target.mShareTime = Utils.castView(view, R.id.share_time, "field 'mShareTime'", EZListItem.class);
        this.view2131428496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The relation row and the description are bound without click listeners.
        target.mShareRel = Utils.findRequiredViewAsType(source, R.id.share_rel, "field 'mShareRel'", EZListItem.class);
        view = Utils.findRequiredView(source, R.id.share_permission, "field 'mSharePermission' and method 'onClick'");
        target.mSharePermission = Utils.castView(view, R.id.share_permission, "field 'mSharePermission'", EZListItem.class);
        this.view2131428487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_share, "field 'mCancelShare' and method 'onClick'");
        target.mCancelShare = Utils.castView(view, R.id.cancel_share, "field 'mCancelShare'", Button.class);
        this.view2131427559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSharedUserPermissionActivity target = this.target;
        // Only the first call clears things; a later call finds target null and throws.
        if (target != null) {
            this.target = null;
            target.mTilteBar = null;
            target.mCameraExceededLimit = null;
            target.mDescTv = null;
            target.mShareTime = null;
            target.mShareRel = null;
            target.mSharePermission = null;
            target.mCancelShare = null;
            // Removing listeners stops the retained views from referencing the target through the
            // anonymous listeners.
            this.view2131427551.setOnClickListener(null);
            this.view2131427551 = null;
            this.view2131428496.setOnClickListener(null);
            this.view2131428496 = null;
            this.view2131428487.setOnClickListener(null);
            this.view2131428487 = null;
            this.view2131427559.setOnClickListener(null);
            this.view2131427559 = null;
            return;
        }
        // Reached only when unbind is called after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
