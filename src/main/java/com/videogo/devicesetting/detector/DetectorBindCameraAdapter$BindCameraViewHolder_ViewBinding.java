/*
 * Connects a BindCameraViewHolder to the views in its row layout. The constructor finds each
 * required view by id and stores it on the holder. It gives the row and the checkbox debounced
 * click listeners, and both forward to holder.onClick. unbind reverses this by clearing the
 * holder's fields and the two listeners, and it may run only once.
 */
package com.videogo.devicesetting.detector;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;

public class DetectorBindCameraAdapter$BindCameraViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, which is how a second unbind is detected.
     */
    public DetectorBindCameraAdapter.BindCameraViewHolder target;
    /**
     * The row and checkbox views are also kept here so that unbind can detach their click
     * listeners.
     */
    public View bindCameraItemView;
    public View bindCameraCheckView;

    @UiThread
    public DetectorBindCameraAdapter$BindCameraViewHolder_ViewBinding(final DetectorBindCameraAdapter.BindCameraViewHolder holder, View source) {
        this.target = holder;
        // findRequiredView throws if the id is missing from the layout, and this description names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.bind_camera_item, "field 'bindCameraItem' and method 'onClick'");
        holder.bindCameraItem = view;
        this.bindCameraItemView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread turn, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_camera_check, "field 'bindCameraCheck' and method 'onClick'");
        // castView checks that the found view is a CheckBox and throws with this description
        // otherwise.
        holder.bindCameraCheck = Utils.castView(view, R.id.bind_camera_check, "field 'bindCameraCheck'", CheckBox.class);
        this.bindCameraCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onClick(view);
            }
        });
        // These four views are looked up and cast but get no listener.
        holder.bindCameraImageLy = Utils.findRequiredViewAsType(source, R.id.bind_camera_image_ly, "field 'bindCameraImageLy'", RelativeLayout.class);
        holder.bindCameraImage = Utils.findRequiredViewAsType(source, R.id.bind_camera_image, "field 'bindCameraImage'", ImageView.class);
        holder.bindCameraName = Utils.findRequiredViewAsType(source, R.id.bind_camera_name, "field 'bindCameraName'", TextView.class);
        holder.offlineBg = Utils.findRequiredViewAsType(source, R.id.offline_bg, "field 'offlineBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectorBindCameraAdapter.BindCameraViewHolder holder = this.target;
        // A second unbind fails at once instead of clearing the fields twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            holder.bindCameraItem = null;
            holder.bindCameraCheck = null;
            holder.bindCameraImageLy = null;
            holder.bindCameraImage = null;
            holder.bindCameraName = null;
            holder.offlineBg = null;
            // Listeners are detached before the references are dropped, so the views no longer
            // call into the holder.
            this.bindCameraItemView.setOnClickListener(null);
            this.bindCameraItemView = null;
            this.bindCameraCheckView.setOnClickListener(null);
            this.bindCameraCheckView = null;
        }
    }
}
